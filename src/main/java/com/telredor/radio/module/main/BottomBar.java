/*
 * Horizontal tab bar whose tabs share the width equally, in the order they were added. Each tab's
 * click goes through onTabClick, which first rebuilds the current index from the tabs' selected
 * flags. It then decides between a reselect and a switch, and moves the current index only after
 * the listener has selected the clicked tab. Programmatic switches use that same click path.
 */
package com.telredor.radio.module.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页底部tab栏。点击某个tab时把位置交给OnTabSelectedListener，选中样式由监听者设置（setSelect/setUnSelect），
 * 监听者选中的tab才成为当前tab。
 * setCurrentItem在下一帧模拟点击该tab，和用户点击走同一条路。
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        // The position is fixed when the tab is added, so it matches the tab's index in mTabs and
        // in this layout.
        final int position = mTabs.size();
        tab.setOnClickListener(v -> onTabClick(position));
        mTabs.add(tab);
        // Width 0 with weight 1 splits the bar evenly: with three tabs, each gets a third.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    private void onTabClick(int position) {
        if (mListener == null) {
            return;
        }
        // 当前tab以选中样式为准：初始选中的tab不一定是0
        for (int i = 0; i < mTabs.size(); i++) {
            if (mTabs.get(i).isSelected()) {
                mCurrentPosition = i;
            }
        }
        // A click on the tab that is both current and selected counts only as a reselect; no
        // select or unselect callback follows.
        if (position == mCurrentPosition && mTabs.get(position).isSelected()) {
            mListener.onTabReselected(position);
            return;
        }
        int prePosition = mCurrentPosition;
        mListener.onTabSelected(position, prePosition);
        // 监听者选中了该tab才记为当前tab：游客点了去登录、硬件tab去远控时仍停在原tab
        if (prePosition != position && mTabs.get(position).isSelected()) {
            mCurrentPosition = position;
            mListener.onTabUnselected(prePosition);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public BottomBarTab getItem(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return null;
        }
        return mTabs.get(index);
    }

    public void setCurrentItem(final int position) {
        // Runs on a later main-thread pass, after work queued before it. An out-of-range position
        // finds no tab and does nothing.
        post(() -> {
            BottomBarTab tab = getItem(position);
            if (tab != null) {
                tab.performClick();
            }
        });
    }

    /**
     * 游客只能停留在发现页：把它记为当前tab，点击其他tab时由监听者处理（去登录）
     */
    public void setExploreIndex(int exploreIndex) {
        mCurrentPosition = exploreIndex;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
