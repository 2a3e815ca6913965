package com.telredor.radio.module.search

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.search.SceneChannelBean

/**
 * Scene channel cards (cover loaded for the fragment, name, play button). btn_play carries the
 * row's playing flag as its Boolean tag and reports child clicks.
 */
class SceneChannelListAdapter(data: ArrayList<SceneChannelBean>, private val fragment: ExploreSceneFragment) :
    BaseQuickAdapter<SceneChannelBean, BaseViewHolder>(R.layout.item_scene_channel, data) {

    override fun convert(helper: BaseViewHolder?, item: SceneChannelBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, item.channel_name)
        helper.setImageResource(R.id.btn_play, if (item.playing) R.drawable.ic_pause_black else R.drawable.ic_play_arrow_black)
        helper.getView<ImageView>(R.id.btn_play).tag = item.playing
        Glide.with(fragment).load(item.picsrc).into(helper.getView<ImageView>(R.id.iv_cover))
        helper.addOnClickListener(R.id.btn_play)
    }
}
