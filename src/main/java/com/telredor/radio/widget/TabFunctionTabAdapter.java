/*
 * Pages fragments under tab titles by index. The page count follows the fragment list alone, and a
 * page with no matching tab gets an empty title. Both lists are kept by reference, so changing
 * them later changes the pages.
 */
package com.telredor.radio.widget;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.ralnozo.core.bean.app.MineTab;

import java.util.List;

/**
 * Pages of fragments under tab titles: page i is fragments[i], titled tabs[i].
 */
public class TabFunctionTabAdapter extends FragmentPagerAdapter {

    private final List<MineTab> mTabs;
    /**
     * The wildcard accepts a list of any Fragment subclass.
     */
    private final List<? extends Fragment> mFragments;

    public TabFunctionTabAdapter(FragmentManager fm, List<MineTab> tabs, List<? extends Fragment> fragments) {
        super(fm);
        mTabs = tabs;
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // For example, 3 fragments and 2 tabs give page 2 the title "".
        return position < mTabs.size() ? mTabs.get(position).getTab_name() : "";
    }
}
