package com.telredor.radio.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils

/**
 * A grid of programs (cover, name, song count, VIP mark, play state). cv_layout reports child
 * clicks and carries the row's playing flag as its Boolean tag, which the click handlers read as
 * "already playing or starting".
 */
class MineProgramsListAdapter(data: List<CollectProgramBean>?) :
    BaseQuickAdapter<CollectProgramBean, BaseViewHolder>(R.layout.item_collect_program_layout, data) {

    override fun convert(helper: BaseViewHolder?, item: CollectProgramBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_program_name, item.program_name)
        helper.setText(R.id.tv_song_num, ResUtils.fmtStringFromRes(R.string.num_song, item.song_num))
        helper.setVisible(R.id.tv_vip, item.vip_level == 1)
        helper.setImageResource(R.id.iv_play, if (item.playing) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView<ImageView>(R.id.iv_cover),
            R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
        helper.getView<View>(R.id.cv_layout).tag = item.playing
        helper.addOnClickListener(R.id.cv_layout)
    }

    /**
     * Marks the program with this id as playing and every other one as not.
     */
    fun notifyPlay(programId: String?) {
        for (bean in mData) {
            bean.playing = bean.program_id == programId
        }
        notifyDataSetChanged()
    }

    fun notifyStop() {
        for (bean in mData) {
            bean.playing = false
        }
        notifyDataSetChanged()
    }
}
