/*
 * Adds one step to VsExploreFragment's discover tabs: when the on/off switches arrive as an
 * OnOffMsg, the first tab of the discover_page route can get a dot. handleTab only forwards to the
 * parent, with the @Subscribe annotation on this class.
 */
package com.telredor.radio.module.search

import com.telredor.radio.R
import com.telredor.radio.message.ExploreTurnToTab
import com.telredor.radio.view.DotPagerSlidingTabStrip
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.message.OnOffMsg
import com.ralnozo.core.utils.SharedPreferencesUtils

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import test.lava.fragment.VsExploreFragment

import vscore.bean.VsKey

/**
 * The discover tab: VsExploreFragment's tabs from the discover_page route; the app switches put a
 * dot on its first tab while "key_explore_hot" is still set.
 */
class ExploreFragment : VsExploreFragment() {

    companion object {
        @JvmStatic
        fun newInstance() = ExploreFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMsg(msg: OnOffMsg) {
        // With no route list, or an empty one, there is no tab to mark, so nothing happens.
        val first = VsKey.routeMap[VsKey.DISCOVER_PAGE]?.route_list?.firstOrNull() ?: return
        // The dot needs both isFiveSenses on and the saved key_explore_hot flag, which counts as
        // true when it was never written.
        if (Constants.onOffBean.isFiveSenses && SharedPreferencesUtils.getInstance().getBoolean("key_explore_hot", true)) {
            view?.findViewById<DotPagerSlidingTabStrip>(R.id.psts_tab)?.addVisibleDot(first.normal_title)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleTab(exploreTurnToTab: ExploreTurnToTab) {
        super.handleTab(exploreTurnToTab)
    }
}
