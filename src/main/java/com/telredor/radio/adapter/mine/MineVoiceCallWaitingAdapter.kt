package com.telredor.radio.adapter.mine

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.program.PlanBean

/**
 * 语音插播列表适配器: one row per spot, the one being played marked.
 */
class MineVoiceCallWaitingAdapter(data: ArrayList<PlanBean>) : BaseQuickAdapter<PlanBean, BaseViewHolder>(R.layout.item_mine_voice_call_waiting, data) {

    override fun convert(helper: BaseViewHolder?, item: PlanBean?) {
        if (helper == null || item == null) {
            return
        }
        helper.setText(R.id.tv_name, item.name)
        helper.setVisible(R.id.tv_playing, item.isSelect)
    }

    /**
     * Marks the spot with this id as playing and every other one as not.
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
