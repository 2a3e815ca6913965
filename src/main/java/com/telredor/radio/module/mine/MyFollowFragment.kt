/*
 * Builds the follow page: five tabs paired by index with five follow-list fragments, shown in a
 * ViewPager that is linked to the tab layout. The pager adapter gets the child fragment manager,
 * because the pages are nested inside this fragment.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentMyFollowBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.bean.app.MineTab

/**
 * 我的关注：品牌、DJ、曲风、场景与行业五页
 */
class MyFollowFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentMyFollowBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_follow, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "我的关注"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        // The tab and page lists are matched by position, so their lengths and order must agree;
        // for example, index 2 is 曲风 with FollowGenreFragment.
        val tabs = arrayListOf(MineTab("品牌", 0), MineTab("DJ", 1), MineTab("曲风", 2), MineTab("场景", 3), MineTab("行业", 4))
        val pages = arrayListOf(FollowBrandsFragment.newInstance(), FollowDJFragment.newInstance(), FollowGenreFragment.newInstance(),
                FollowSenceFragment.newInstance(), FollowIndustryFragment.newInstance())
        mBinding.vpContent.adapter = TabFunctionTabAdapter(childFragmentManager, tabs, pages)
        // Keeps all five pages in memory, so switching tabs does not tear down their views.
        mBinding.vpContent.offscreenPageLimit = pages.size
        mBinding.tabLayout.setupWithViewPager(mBinding.vpContent)
        return mBinding.root
    }

    /**
     * No bottom player bar on this page.
     */
    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = MyFollowFragment()
    }
}
