package com.telredor.radio.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.program.PlanBean

/**
 * 定时播放计划列表适配器: name, daily time range and program count of each plan, the one being
 * played marked.
 */
class MinePlanAdapter(data: ArrayList<PlanBean>) : BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.item_mine_plan, data) {

    override fun convert(helper: BaseViewHolder?, item: PlanBean?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.tv_name, item.name)
        val range = item.timerange
        helper.setText(R.id.tv_time, if (range == null) "" else String.format("%1\$s - %2\$s", range.begin, range.end))
        helper.setText(R.id.tv_count, item.program_count.toString() + "期歌单")
        helper.setVisible(R.id.tv_playing, item.isSelect)
    }

    /**
     * Marks the plan with this id as playing and every other one as not.
     */
    fun notifyPlay(id: String?) {
        for (item in mData) {
            item.isSelect = item.id != null && item.id == id
        }
        notifyDataSetChanged()
    }

    fun notifyStop() {
        notifyPlay(null)
    }
}
