/*
 * Fills the genre page of the follow list by supplying the follow type, row layout and player
 * argument key that FollowBrandsFragment asks for. Genres are played through the same view-model
 * call as brands, and the result is passed to PlayingUtil's online genre check. Opening a genre
 * posts the shared brand detail page with a GenreChannelBean. Both event handlers run on the main
 * thread.
 */
package com.telredor.radio.module.mine

import com.telredor.radio.R
import com.telredor.radio.message.AttentionEventStateMsg
import com.telredor.radio.message.PlayTypeMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.module.search.BrandDetailFragment
import com.telredor.radio.playerlib.utils.MusicPlayerLibConstant
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.constant.type.FollowType
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的关注 - 曲风
 */
class FollowGenreFragment : FollowBrandsFragment() {

    override val followType: String = FollowType.GENRE.type

    override val itemLayout: Int = R.layout.item_follow_genre

    override fun playingKey(): String = MusicPlayerLibConstant.ARGS_B_GENRE_ID

    override fun onPlay(item: UserSubscribe) {
        // Reuses the brand play request; the callback's result goes to the genre check with the
        // item's name and id.
        mViewModel.onPlayBrandEvent(item.id.toString()) {
            PlayingUtil.isCanPlayOnlineGenre(it, _mActivity, item.name, item.id.toString())
        }
    }

    override fun onOpen(item: UserSubscribe) {
        val bean = GenreChannelBean()
        // The detail page gets the subscription id as the bean's channel_id, converted to a
        // string.
        bean.channel_id = item.id.toString()
        EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(bean)))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun handleMsg(msg: AttentionEventStateMsg) {
        // The body just delegates to the base handler; the override adds main-thread subscription
        // in this class.
        super.handleMsg(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onStartPlayCollectEvent(msg: PlayTypeMsg) {
        // Redraws a copy of the current rows after a play-type change; nothing is fetched.
        showList(ArrayList(mAdapter.data))
    }

    companion object {
        @JvmStatic
        fun newInstance() = FollowGenreFragment()
    }
}
