/*
 * Fills a row of the caller's layout for each followed item: name, a pause or play icon from
 * isPlaying, and a cover whose placeholder is the DJ icon when isDj is set, else a plain card
 * colour. Taps on the play icon, the row content and tv_unfollow reach the host's child click
 * listener.
 */
package com.telredor.radio.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.user.UserSubscribe
import com.ralnozo.core.extra.glide.ImageLoader

/**
 * 关注列表适配器（品牌、DJ、曲风、场景）：封面、名称、播放按钮与取消关注
 */
class VsMineFollowAdapter(layoutResId: Int, data: ArrayList<UserSubscribe>, private val isDj: Boolean) :
    BaseQuickAdapter<UserSubscribe, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: UserSubscribe) {
        helper.setText(R.id.tv_name, item.name)
        helper.setImageResource(R.id.tv_program_operating, if (item.isPlaying) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView(R.id.iv_cover),
                if (isDj) R.drawable.player_icon_dj_default else R.drawable.default_card_bg_color)
        helper.addOnClickListener(R.id.tv_program_operating, R.id.rl_coll_content, R.id.tv_unfollow)
    }
}
