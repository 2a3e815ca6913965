package test.lava.listener

import com.chad.library.adapter.base.BaseQuickAdapter

import vscore.bean.ModuleItemBean

/**
 * A tap on an item of a VS card, with the card's module.
 */
interface OnItemClickListener {
    fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, position: Int, moduleItemBean: ModuleItemBean)
}
