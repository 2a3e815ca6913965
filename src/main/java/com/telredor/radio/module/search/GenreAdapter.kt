package com.telredor.radio.module.search

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.extra.glide.ImageLoader

/**
 * A genre with its first two programs: cv_layout (the genre, to play it), cv_one_layout and
 * cv_two_layout (a program each) and ll_more (the genre's page) report child clicks.
 */
class GenreAdapter(layoutResId: Int, data: ArrayList<GenreChannelBean>) :
    BaseQuickAdapter<GenreChannelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: GenreChannelBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, item.channel_name)
        ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView<ImageView>(R.id.iv_cover),
            R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
        val programs = item.list
        helper.setText(R.id.tv_one, if (programs != null && programs.size > 0) programs[0].program_name else "")
        helper.setText(R.id.tv_two, if (programs != null && programs.size > 1) programs[1].program_name else "")
        helper.addOnClickListener(R.id.cv_layout, R.id.cv_one_layout, R.id.cv_two_layout, R.id.ll_more)
    }
}
