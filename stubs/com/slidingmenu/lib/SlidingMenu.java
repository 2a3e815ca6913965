// Stand-in for com.slidingmenu.lib.SlidingMenu (SlidingMenu library, not served): a menu view behind the content
// view; showMenu/toggle slide the content aside to show the menu, showContent slides it back. A horizontal swipe
// opens (to the right) or closes (to the left) the menu, except when it starts on a view given to addIgnoredView;
// a tap on the content beside the open menu closes it.
package com.slidingmenu.lib;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SlidingMenu extends ViewGroup {

    /** Share of the width that the open menu takes; the content stays visible beside it. */
    private static final float MENU_WIDTH = 0.8f;

    private final FrameLayout mMenu;
    private final FrameLayout mContent;
    private final List<View> mIgnoredViews = new ArrayList<>();
    private final int mTouchSlop;
    private boolean mMenuShowing;
    private boolean mIgnoring;
    private float mDownX;
    private float mDownY;

    public SlidingMenu(Context context) {
        super(context);
        mMenu = new FrameLayout(context);
        mContent = new FrameLayout(context);
        addView(mMenu);
        addView(mContent);
        mMenu.setVisibility(INVISIBLE);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenu(View view) {
        mMenu.removeAllViews();
        mMenu.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public void setContent(View view) {
        mContent.removeAllViews();
        mContent.addView(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public boolean isMenuShowing() {
        return mMenuShowing;
    }

    public void showMenu() {
        slide(true);
    }

    public void showContent() {
        slide(false);
    }

    public void toggle() {
        slide(!mMenuShowing);
    }

    public void addIgnoredView(View view) {
        mIgnoredViews.add(view);
    }

    private void slide(boolean open) {
        mMenuShowing = open;
        if (open) {
            mMenu.setVisibility(VISIBLE);
        }
        mContent.animate().translationX(open ? mMenu.getWidth() : 0).setDuration(250).withEndAction(new Runnable() {
            @Override
            public void run() {
                if (!mMenuShowing) {
                    mMenu.setVisibility(INVISIBLE);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        int exactH = MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY);
        mMenu.measure(MeasureSpec.makeMeasureSpec((int) (w * MENU_WIDTH), MeasureSpec.EXACTLY), exactH);
        mContent.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), exactH);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mMenu.layout(0, 0, mMenu.getMeasuredWidth(), b - t);
        mContent.layout(0, 0, r - l, b - t);
        if (changed) { // new size: the open menu's width changes with it
            mContent.setTranslationX(mMenuShowing ? mMenu.getMeasuredWidth() : 0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mIgnoring = inIgnoredView(ev);
                return mMenuShowing && ev.getX() >= mContent.getTranslationX();
            case MotionEvent.ACTION_MOVE:
                return isSwipe(ev);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP) {
            if (isSwipe(ev)) {
                slide(!mMenuShowing);
            } else if (mMenuShowing && Math.abs(ev.getX() - mDownX) <= mTouchSlop) {
                showContent();
            }
        }
        return true;
    }

    /** A horizontal move past the slop, towards opening when closed, towards closing when open. */
    private boolean isSwipe(MotionEvent ev) {
        float dx = ev.getX() - mDownX;
        float dy = ev.getY() - mDownY;
        return !mIgnoring && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && (dx > 0) != mMenuShowing;
    }

    private boolean inIgnoredView(MotionEvent ev) {
        Rect rect = new Rect();
        for (View v : mIgnoredViews) {
            if (v.isShown() && v.getGlobalVisibleRect(rect) && rect.contains((int) ev.getRawX(), (int) ev.getRawY())) {
                return true;
            }
        }
        return false;
    }
}
