/*
 * Binds each message bean into one list row: its title, a "new" badge shown or removed from the
 * bean's new flag, its start time formatted as year/month/day, its content text, and an icon
 * loaded from its picture source with a fallback drawable.
 */
package com.telredor.radio.adapter.mine

import android.view.View
import android.widget.ImageView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.ralnozo.core.bean.app.LavaMsgBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.TimeUtils

/**
 * lava消息中心适配器
 */

class LavaMsgAdapter(data: List<LavaMsgBean>) : BaseQuickAdapter<LavaMsgBean, BaseViewHolder>(R.layout.item_layout_lava_msg, data) {

    override fun convert(helper: BaseViewHolder?, item: LavaMsgBean?) {
        if (item != null) {
            helper?.setText(R.id.tv_title, item.title)
            // Both branches set the badge because row views are recycled, so skipping one would
            // leave the previous row's badge state behind.
            if (item.isNew()) {
                helper?.getView<ImageView>(R.id.iv_msg_new)?.visibility = View.VISIBLE
            } else {
                helper?.getView<ImageView>(R.id.iv_msg_new)?.visibility = View.GONE
            }
            helper?.setText(R.id.tv_time, TimeUtils.formatDateInYearMonthDay(item.getStarttime(), "yyyy/MM/dd"))
            helper?.setText(R.id.tv_msg_content, item.getContent())
            ImageLoader.loadImageWithView(LavaApplication.getContext(), item.getPicsrc(), helper?.getView(R.id.iv_msg_icon), ResUtils.getDrawable(R.mipmap.ic))
        }
        // Registered even when the item is null, so taps on the row container always go to the
        // adapter's child-click listener.
        helper?.addOnClickListener(R.id.rl_msg_content)
    }
}
