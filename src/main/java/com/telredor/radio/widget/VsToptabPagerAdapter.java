/*
 * Pages prebuilt views under tab titles by index. The view itself is the key object of each page,
 * so isViewFromObject compares by identity. Views stay in the list and are added again when their
 * page returns.
 */
package com.telredor.radio.widget;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.ralnozo.core.bean.app.MineTab;

import java.util.List;

/**
 * Pages of plain views under tab titles: page i is views[i], titled tabs[i].
 */
public class VsToptabPagerAdapter extends PagerAdapter {

    private final List<MineTab> mTabs;
    private final List<View> mViews;

    public VsToptabPagerAdapter(List<MineTab> tabs, List<View> views) {
        mTabs = tabs;
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        // The view is added only when it has no parent, since adding a view that still has one
        // would throw.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view leaves the pager but stays in mViews for reuse.
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A page with no matching tab gets an empty title.
        return position < mTabs.size() ? mTabs.get(position).getTab_name() : "";
    }
}
