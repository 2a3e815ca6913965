/*
 * Builds the "mine" tab screen: a ViewPager of child fragments with a pager tab strip, where the
 * pages shown depend on what kind of user is logged in. initView picks a fragment array and a
 * matching MineTab list together. The inner adapter takes its page count from the tab list and its
 * pages from the array, so the two must line up. The selected page is kept in vp_select_item and
 * restored whenever the view is rebuilt. Pages can also be switched by a TurnToTab event or by the
 * layout's click handlers through onClick.
 */
package com.telredor.radio.module.mine;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telredor.radio.R;
import com.telredor.radio.databinding.FragmentMineBinding;
import com.telredor.radio.message.TurnToTab;
import com.telredor.radio.module.main.fragment.BasicTabFragment;
import com.ralnozo.core.bean.app.MineTab;
import com.ralnozo.core.utils.ResUtils;
import com.ralnozo.core.utils.UserInfoUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的 fragment
 */

public class MineFragment extends BasicTabFragment {
    /**
     * These values are used as ViewPager page indices in onClick, and they are also passed as the
     * second MineTab argument in initView and getMineTabs.
     */
    public static final int TAB_HOME_COLLECT = 2;
    public static final int TAB_HOME_PLAN    = 1;
    public static final int TAB_HOME_RECORD  = 3;
    public static final int TAB_HOME_BRANDS  = 0;
    private FragmentMineBinding mBinding;
    /**
     * Page index applied each time initView runs. The page listener keeps it current, so the last
     * page survives view recreation while this fragment instance lives. It starts at page 0.
     */
    private int                 vp_select_item = TAB_HOME_BRANDS;

    
    public static MineFragment newInstance() {
        return new MineFragment();
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent and not attached; the binding root is returned as the fragment
        // view.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_mine, null, false);
        mBinding.setFragment(this);
        initView();
        return mBinding.getRoot();
    }
    
    /**
     * Super users who are brands users get two pages (Brands, Plan). Other super users get the
     * Plan page only. Non-super users always get Brands and Plan, and the first title reads brands
     * or industry depending on isBrandsUser.
     */
    private void initView() {
        ArrayList<MineTab> mineTabs     = new ArrayList<>();
        // Every branch below replaces this null, so the adapter never receives a null array.
        Fragment[]         mFragmentArr = null;
        if (UserInfoUtil.isSuser()) {
            if (UserInfoUtil.getUser().isBrandsUser()) {
                mFragmentArr = new Fragment[]{BrandsFragment.newInstance(), PlanFragment.newInstance(),};
                mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.brands), TAB_HOME_PLAN));
                mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.play_plan), TAB_HOME_COLLECT));
            } else {
                mFragmentArr = new Fragment[]{PlanFragment.newInstance(),};
                mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.play_plan), TAB_HOME_COLLECT));
            }
        } else {
            mFragmentArr = new Fragment[]{BrandsFragment.newInstance(), PlanFragment.newInstance()};
            if (UserInfoUtil.getUser().isBrandsUser()) {
                mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.brands), TAB_HOME_PLAN));
            } else {
                mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.industry), TAB_HOME_PLAN));
            }
            mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.play_plan), TAB_HOME_COLLECT));
        }
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        BodyFrgamentAdapter mBodyAdapter = new BodyFrgamentAdapter(getChildFragmentManager(), mineTabs, mFragmentArr);
        mBinding.vpMine.setAdapter(mBodyAdapter);
        // The strip is attached after the adapter and then set to the same index as the pager, so
        // the highlight matches the page. ViewPager clamps an index past the last page; for
        // example, 1 with a single Plan page selects page 0.
        mBinding.minePagerTab.setViewPager(mBinding.vpMine);
        mBinding.vpMine.setCurrentItem(vp_select_item);
        mBinding.minePagerTab.setCurrentPosition(vp_select_item);
        mBinding.vpMine.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            
            @Override
            public void onPageSelected(int position) {
                // Recorded so the next initView reopens this page.
                vp_select_item = position;
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }
    
    /**
     * getCount comes from mineTabs and getItem from the fragments array, so mineTabs must not be
     * longer than fragments or getItem goes out of bounds.
     */
    class BodyFrgamentAdapter extends FragmentStatePagerAdapter {
        private ArrayList<MineTab>          mineTabs;
        private Fragment[] fragments;
        
        public BodyFrgamentAdapter(FragmentManager fm, ArrayList<MineTab> mineTabs, Fragment[] fragments) {
            super(fm);
            this.mineTabs = mineTabs;
            this.fragments = fragments;
        }
        
        @Override
        public Fragment getItem(int position) {
            return fragments[position];
        }
        
        @Override
        public int getCount() {
            return mineTabs.size();
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            return mineTabs.size() > 0 ? mineTabs.get(position).getTab_name() : "";
        }
        
        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notifyDataSetChanged rebuild all pages instead of keeping
            // the existing ones.
            return POSITION_NONE;
        }
    }
    
    /**
     * Fixed two-tab list (brands, play_plan) with the same values the non-super branch of initView
     * uses.
     */
    private ArrayList<MineTab> getMineTabs() {
        ArrayList<MineTab> mineTabs = new ArrayList<>();
        mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.brands), TAB_HOME_PLAN));
        mineTabs.add(new MineTab(ResUtils.getStringFromRes(R.string.play_plan), TAB_HOME_COLLECT));
        return mineTabs;
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void handleMessage(TurnToTab turnToTab) {
        // The event payload is cast to an int page index; the pager clamps values out of range.
        int currentItem = (int) turnToTab.getData();
        mBinding.vpMine.setCurrentItem(currentItem);
    }
    
    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The ids map to pages 0, 2, 1 and 3 in order ll_00, ll_01, ll_02, ll_03, following the
        // constant values rather than the id order.
        switch (v.getId()) {
            case R.id.ll_00:
                mBinding.vpMine.setCurrentItem(TAB_HOME_BRANDS);
                break;
            case R.id.ll_01:
                mBinding.vpMine.setCurrentItem(TAB_HOME_COLLECT);
                break;
            case R.id.ll_02:
                mBinding.vpMine.setCurrentItem(TAB_HOME_PLAN);
                break;
            case R.id.ll_03:
                mBinding.vpMine.setCurrentItem(TAB_HOME_RECORD);
                break;
        }
    }
}
