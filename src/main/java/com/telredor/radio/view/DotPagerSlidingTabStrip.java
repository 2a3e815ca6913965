/*
 * Wraps each tab in a FrameLayout that holds the base class's title TextView at index 0 and a red
 * dot at index 1. A dot is shown for titles in dotTitles, either when the tabs are built or at
 * once through addVisibleDot. Colours come per tab from textColors and fall back to the base
 * colours. A tap selects the tab without animation and then tells the listener; setDefClick
 * selects without telling it.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * A PagerSlidingTabStrip whose tabs can carry a red dot (addVisibleDot, by title) and their own
 * normal/selected colours (setTextColors); a tap selects the tab and tells the OnClickTabListener.
 */
public class DotPagerSlidingTabStrip extends PagerSlidingTabStrip {

    public interface OnClickTabListener {
        void onClickTab(int position);
    }

    /**
     * These are the titles that should carry a dot. They are kept so that tabs rebuilt by
     * notifyDataSetChanged show the dot again.
     */
    private final Set<String> dotTitles = new HashSet<>();
    private ArrayList<Integer[]> textColors;
    private OnClickTabListener onClickTabListener;

    public DotPagerSlidingTabStrip(Context context) {
        super(context);
    }

    public DotPagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createTab(final int position, String title) {
        FrameLayout tab = new FrameLayout(getContext());
        TextView text = (TextView) super.createTab(position, title);
        // The title's own click handler is removed so the tap falls to the frame, which calls
        // onTabClick.
        text.setOnClickListener(null);
        text.setClickable(false);
        tab.addView(text, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        View dot = new View(getContext());
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xFFFF3554);
        dot.setBackground(shape);
        dot.setVisibility(dotTitles.contains(title) ? View.VISIBLE : View.GONE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
        lp.topMargin = size;
        lp.rightMargin = size;
        tab.addView(dot, lp);
        tab.setOnClickListener(v -> onTabClick(position));
        return tab;
    }

    @Override
    protected TextView getTitleView(View tab) {
        // Tabs are the FrameLayouts built by createTab. Any other view yields null, which
        // setCurrentPosition and addVisibleDot skip.
        return tab instanceof FrameLayout ? (TextView) ((FrameLayout) tab).getChildAt(0) : null;
    }

    @Override
    protected void onTabClick(int position) {
        setDefClick(position);
        if (onClickTabListener != null) {
            onClickTabListener.onClickTab(position);
        }
    }

    /**
     * Shows the red dot on the tab with this title, now or once the tabs are built.
     */
    public void addVisibleDot(String title) {
        dotTitles.add(title);
        // Only tabs that are already built are updated. The title is matched by its displayed
        // text, so every tab with that title gets the dot.
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView text = getTitleView(tabsContainer.getChildAt(i));
            if (text != null && text.getText().toString().equals(title)) {
                ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(1).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Per tab {normal, selected} colours, in tab order.
     */
    public void setTextColors(ArrayList<Integer[]> colors) {
        textColors = colors;
        setCurrentPosition(currentPosition);
    }

    @Override
    protected int tabColor(int position, boolean selected) {
        // A missing list, a position past its end or a null entry falls back to the base colours.
        // Index 1 of an entry is the selected colour.
        if (textColors != null && position < textColors.size() && textColors.get(position) != null) {
            return textColors.get(position)[selected ? 1 : 0];
        }
        return super.tabColor(position, selected);
    }

    /**
     * Selects the tab (and its page) without telling the listener.
     */
    public void setDefClick(int position) {
        // The pager is moved only when it has an adapter with that page. setCurrentPosition runs
        // either way, so the strip is updated even without a pager.
        if (pager != null && pager.getAdapter() != null && position < pager.getAdapter().getCount()) {
            pager.setCurrentItem(position, false);
        }
        setCurrentPosition(position);
    }

    public void setOnClickTabListener(OnClickTabListener listener) {
        onClickTabListener = listener;
    }

    /**
     * Redraws the line under the selected tab and scrolls that tab into view.
     */
    public void scrollLine() {
        setCurrentPosition(currentPosition);
    }
}
