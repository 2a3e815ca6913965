/*
 * Fills the industry page of the follow list with at most one row, built from the current user's
 * own industry, not from a fetched subscription list. Playing an industry asks ProgramAccess for
 * its play data. A non-empty result goes to PlayingUtil, and a null or empty one shows a warning
 * toast. Opening an industry posts the industry detail page with the id in its arguments.
 * Event-bus messages either go to the base handler or redraw the rows.
 */
package com.telredor.radio.module.mine

import android.os.Bundle
import com.telredor.radio.R
import com.telredor.radio.message.AttentionEventStateMsg
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.IndustryDetailFragment
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.ProgramAccess
import com.ralnozo.core.utils.ToastUtils
import com.ralnozo.core.utils.UserInfoUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注 - 行业：店铺所属的行业（账户的 industry），可播放或打开行业详情；行业不能在这里取消
 */
class FollowIndustryFragment : FollowBrandsFragment() {

    override val followType: String = "industry"

    override val itemLayout: Int = R.layout.item_follow_industry

    override fun playingKey(): String = "args_b_industry_id"

    /**
     * Replaces the base loading entirely: no request is made, and the single row comes from
     * UserInfoUtil's current user.
     */
    override fun loadData() {
        val list = ArrayList<UserSubscribe>()
        val user = UserInfoUtil.getUser()
        if (user != null && !user.industry.isNullOrEmpty()) {
            val item = UserSubscribe()
            // An industry code that is not a number becomes id 0 instead of throwing; for example
            // "12" gives 12 and "abc" gives 0.
            item.id = user.industry.toIntOrNull() ?: 0
            item.name = user.industry_name
            list.add(item)
        }
        // Called with an empty list as well, so with no user or no industry the page is cleared.
        showList(list)
    }

    override fun onPlay(item: UserSubscribe) {
        ProgramAccess.industryPlay(item.id.toString()).subscribe(object : ApiSubscribe<ArrayList<String>>() {
            override fun onNext(t: ArrayList<String>?) {
                super.onNext(t)
                // Null and empty responses both end in the warning toast.
                if (!t.isNullOrEmpty()) {
                    PlayingUtil.isCanPlayIndustry(t, _mActivity, item.id.toString(), item.name)
                } else {
                    ToastUtils.getInstance().showWarn("播放失败")
                }
            }

            override fun onError(e: Throwable?) {
                // Passes the request path to the shared error handling in ApiSubscribe.
                super.onError(e, "/client/Industry/IndustryPlay", true)
            }
        })
    }

    override fun onOpen(item: UserSubscribe) {
        val bundle = Bundle()
        // The id is passed as a string under INDUSTRY_ID, set through setArgument on the new
        // detail fragment.
        bundle.putString("INDUSTRY_ID", item.id.toString())
        EventBus.getDefault().post(StartBrotherEvent(IndustryDetailFragment.newInstance().setArgument(bundle)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleMsg(msg: AttentionEventStateMsg) {
        super.handleMsg(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        // Redraws a copy of the current rows after a play-type change.
        showList(ArrayList(mAdapter.data))
    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowIndustryFragment()
    }
}
