/*
 * Fills the DJ page of the follow list by supplying the follow type, row layout and player
 * argument key that FollowBrandsFragment asks for. onPlay asks the view model for the DJ's
 * playable content and passes the result to the online DJ play check in PlayingUtil. onOpen posts
 * a StartBrotherEvent that opens the DJ detail page. Two event-bus handlers run on the main
 * thread: a follow change reloads the list, and a play-type change redraws the current rows.
 */
package com.telredor.radio.module.mine

import com.telredor.radio.R
import com.telredor.radio.message.FocusEventStateMsg
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.DJDetailFragment
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.constant.type.FollowType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注 - DJ
 */
class FollowDJFragment : FollowBrandsFragment() {

    override val followType: String = FollowType.DJ.type

    override val itemLayout: Int = R.layout.item_follow_dj

    override fun playingKey(): String = MusicPlayerLibConstant.ARGS_B_DJ_ID

    override fun onPlay(item: UserSubscribe) {
        // The view model's callback result goes to the DJ play check, along with the item's name
        // and its id as a string.
        mViewModel.onPlayDjEvent(item.id.toString()) {
            PlayingUtil.isCanPlayOnlineDJ(it, _mActivity, item.name, item.id.toString())
        }
    }

    override fun onOpen(item: UserSubscribe) {
        val bean = DJBean()
        // Only uid is filled in, from the subscription's numeric id turned into a string.
        bean.uid = item.id.toString()
        EventBus.getDefault().post(StartBrotherEvent(DJDetailFragment.newInstance(bean)))
    }

    /** A DJ followed or unfollowed on its detail page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleMsg(msg: FocusEventStateMsg) {
        // Re-fetches the whole list instead of updating a single row.
        loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        // Re-submits a copy of the current rows so they are drawn again against the new play
        // state, without a new request.
        showList(ArrayList(mAdapter.data))
    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowDJFragment()
    }
}
