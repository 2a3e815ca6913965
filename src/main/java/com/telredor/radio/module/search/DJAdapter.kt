package com.telredor.radio.module.search

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.message.home.StartBrotherEvent
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.extra.glide.ImageLoader

import org.greenrobot.eventbus.EventBus

/**
 * DJ cards (avatar, name, followed or not); a tap opens the DJ's page.
 */
class DJAdapter(layoutResId: Int, data: ArrayList<DJBean>) : BaseQuickAdapter<DJBean, BaseViewHolder>(layoutResId, data) {

    init {
        // The page gets a copy: the list flips its own card's follow mark when the page reports a change.
        setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DJBean
            val bean = DJBean().apply { uid = item.uid; uname = item.uname; picsrc = item.picsrc; b_subscribe = item.b_subscribe }
            EventBus.getDefault().post(StartBrotherEvent(DJDetailFragment.newInstance(bean)))
        }
    }

    override fun convert(helper: BaseViewHolder?, item: DJBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, item.uname)
        helper.setText(R.id.tv_focus, if (item.b_subscribe) "已关注" else "未关注")
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView<ImageView>(R.id.iv_avatar),
            R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
    }
}
