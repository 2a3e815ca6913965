/*
 * Shows timer options with a selection mark and, for the selected option other than off, a
 * remaining-time text. notifySelect keeps one option selected, while updateTime formats a
 * millisecond count and writes it only into selected rows, refreshing just those rows.
 */
package com.telredor.radio.dialog

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication

/**
 * 定时关闭
 */

class ClockCloseAdapter : BaseQuickAdapter<ClockCloseBean, BaseViewHolder>(R.layout.item_clock_close) {

    override fun convert(helper: BaseViewHolder?, item: ClockCloseBean?) {
        item?.let {
            helper?.let {

                helper.setText(R.id.tv_clock_type, item.name)
                // The off option never shows a time, and unselected rows get an empty string so
                // recycled views lose old text.
                helper.setText(R.id.tv_time, if (item.isSelect && item.type != ClockCloseBean.TYPE_TIME_NOT) item.time else "")
                helper.setImageResource(R.id.iv_select, if (item.isSelect) R.drawable.icon_clock_close_not else R.drawable.ic_circle_black)

            }
        }
    }

    fun notifySelect(position: Int) {
        mData.forEachIndexed { index, clockCloseBean ->
            mData[index].isSelect = index == position
        }
        notifyDataSetChanged()
    }

    /**
     * 更新剩余时间
     */
    fun updateTime(time: Long) {
        // Trace: 125000 ms gives ms 125, then hour 2 and minute 5, so the format receives 0, 2, 5.
        val ms = time / 1000
        val mss: Long = 60
        val minute = ms % mss
        val hour = ms / mss
        val str1 = LavaApplication.getContext().resources.getString(R.string.durationformatshort)
        // The resource string takes three arguments; the first is always passed as 0.
        val format = String.format(str1, 0, hour, minute)
        data.forEachIndexed { index, clockCloseBean ->
            if (clockCloseBean.isSelect) {
                data[index].time = format
                notifyItemChanged(index)
            }
        }
    }
}
