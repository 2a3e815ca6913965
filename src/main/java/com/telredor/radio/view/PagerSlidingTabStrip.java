/*
 * Keeps a row of tabs in sync with a ViewPager. setViewPager hooks the page listener and builds
 * one tab per adapter page. Page changes and taps both lead to setCurrentPosition, which recolours
 * the titles, scrolls the selected tab into view and redraws the underline in onDraw. Subclasses
 * change the tab view through createTab and getTitleView, and the colours through tabColor.
 */
package com.telredor.radio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tab titles over a ViewPager: one TextView per page (the adapter's page titles), the
 * selected one in the selected colour with a line under it; a tap on a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    protected final LinearLayout tabsContainer;
    protected ViewPager pager;
    protected int currentPosition;
    protected int normalColor = 0xFF999999;
    protected int selectedColor = 0xFF333333;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineHeight;
    private final int tabPadding;

    /**
     * Page changes, whether swiped or set through setCurrentItem, reach the strip only through
     * this listener.
     */
    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentPosition(position);
        }
    };

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the tab row to at least the strip's width, so the weighted tabs
        // share it.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        tabsContainer.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(tabsContainer);
        lineHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        tabPadding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // Removing the listener first keeps a second call with the same pager from registering it
        // twice.
        pager.removeOnPageChangeListener(pageListener);
        pager.addOnPageChangeListener(pageListener);
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the tabs from the pager's adapter.
     */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            // Each tab gets width 0 and weight 1, so the width is split evenly. A null page title
            // becomes an empty string.
            tabsContainer.addView(createTab(i, title == null ? "" : title.toString()),
                    new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Without a pager the selection falls back to 0. With no tabs, nothing is scrolled and no
        // line is drawn.
        setCurrentPosition(pager == null ? 0 : pager.getCurrentItem());
    }

    protected View createTab(final int position, String title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setPadding(tabPadding, 0, tabPadding, 0);
        tab.setOnClickListener(v -> onTabClick(position));
        return tab;
    }

    protected void onTabClick(int position) {
        if (pager != null) {
            pager.setCurrentItem(position);
        }
    }

    /**
     * Marks the tab at position as selected (colours, underline) and scrolls it into view.
     */
    public void setCurrentPosition(int position) {
        currentPosition = position;
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(tabsContainer.getChildAt(i));
            if (title != null) {
                title.setTextColor(tabColor(i, i == position));
            }
        }
        // An out-of-range position gives null here and skips the scroll, but currentPosition still
        // takes the value.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Scrolls so the tab's left edge sits a third of the way in, never before 0. For
            // example, left 600 in a 900px strip scrolls to 300.
            smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 3), 0);
        }
        invalidate();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    protected int tabColor(int position, boolean selected) {
        return selected ? selectedColor : normalColor;
    }

    protected TextView getTitleView(View tab) {
        return tab instanceof TextView ? (TextView) tab : null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab == null) {
            return;
        }
        // The underline uses the selected tab's colour, so per-tab colours from tabColor apply to
        // it too.
        linePaint.setColor(tabColor(currentPosition, true));
        int height = getHeight();
        // The line is lineHeight (2dp) tall at the bottom edge and is inset by tabPadding (12dp)
        // on both sides, matching the title's text area.
        canvas.drawRect(tab.getLeft() + tabPadding, height - lineHeight, tab.getRight() - tabPadding, height, linePaint);
    }
}
