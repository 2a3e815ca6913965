/*
 * Binds each genre bean to a card with a name and a cover image. The is_all entry passes no cover
 * address to the image loader, only the placeholder drawables.
 */
package com.telredor.radio.module.search

import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.extra.glide.ImageLoader

/**
 * The row of hot genres; the entry flagged is_all reads "全部".
 */
class HotGenreAdapter(layoutResId: Int, data: ArrayList<GenreChannelBean>) :
    BaseQuickAdapter<GenreChannelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: GenreChannelBean?) {
        // A null holder or bean leaves the recycled card untouched.
        if (helper == null || item == null) return
        helper.setText(R.id.tv_name, if (item.is_all) "全部" else item.channel_name)
        ImageLoader.loadImageWithView(mContext, if (item.is_all) "" else item.picsrc, helper.getView<ImageView>(R.id.iv_cover),
            R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)
    }
}
