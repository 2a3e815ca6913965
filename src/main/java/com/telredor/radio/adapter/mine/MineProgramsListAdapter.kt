/*
 * Binds each collected program to a row: name, a song count formatted from R.string.num_song, a
 * cover with a plain placeholder, and a pause or play icon chosen from the bean's playing flag.
 * notifyPlay and notifyStop rewrite that flag across the whole list and rebind every row, so the
 * icons follow playback; taps on btn_play and tv_delete reach the host's child click listener.
 */
package com.telredor.radio.adapter.mine

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.program.CollectProgramBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils

/**
 * 节目列表适配器：封面、名称、歌曲数与播放按钮；正在播放的节目显示暂停图标
 */
open class MineProgramsListAdapter(data: List<CollectProgramBean>?) :
    BaseQuickAdapter<CollectProgramBean, BaseViewHolder>(R.layout.item_collect_program_layout, data) {

    override fun convert(helper: BaseViewHolder, item: CollectProgramBean) {
        helper.setText(R.id.tv_name, item.program_name)
        helper.setText(R.id.tv_count, ResUtils.fmtStringFromRes(R.string.num_song, item.song_num))
        helper.setImageResource(R.id.btn_play, if (item.playing) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
        // The click listeners read this tag as a Boolean "start in progress" flag; each bind
        // starts it at false.
        helper.getView<android.view.View>(R.id.btn_play).tag = false
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView(R.id.iv_cover), R.drawable.default_card_bg_color)
        helper.addOnClickListener(R.id.btn_play, R.id.tv_delete)
    }

    /**
     * Marks only the program with this id as playing.
     */
    fun notifyPlay(programId: String?) {
        for (bean in data) {
            // TextUtils.equals treats two nulls as equal, so notifyPlay(null) marks any bean
            // without a program_id as playing; with ids a and b, notifyPlay("b") leaves only b
            // playing.
            bean.playing = TextUtils.equals(bean.program_id, programId)
        }
        notifyDataSetChanged()
    }

    fun notifyStop() {
        for (bean in data) {
            bean.playing = false
        }
        notifyDataSetChanged()
    }
}
