/*
 * Binds RadioBean rows into a list through data binding, so that each row's view keeps its binding
 * object in a view tag. getItemView inflates the binding and stores it under a tag key,
 * DataBindingViewHolder reads it back from that key, and convert pushes the item into it. convert
 * also sets each row's left margin and selected state. notifySelect marks one radio as selected
 * and redraws the list, and convert then applies that flag to the row.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.search.RadioBean
import com.ralnozo.core.utils.ResUtils

/**
 * Rows are produced by getItemView and filled by convert, which the base adapter calls once per
 * visible position.
 */
class RadioAdapter(layoutResId: Int, data: MutableList<RadioBean>?) :
        BaseQuickAdapter<RadioBean, RadioAdapter.DataBindingViewHolder>(layoutResId, data) {


    var isShowDot = false

    /**
     * The row whose radio_id equals this value gets the extra left margin in convert.
     */
    var isFirstId=""

    override fun convert(helper: DataBindingViewHolder?, item: RadioBean?) {
        if (helper == null || item == null) return

        helper.getBinding()?.let {
            // Only the row whose radio_id equals isFirstId gets the dp_20 left margin. Other rows
            // get their inflated margins back.
            if (item.radio_id.equals(isFirstId)){
                var layoutParams =  RelativeLayout.LayoutParams(helper.itemView.layoutParams)

                layoutParams.leftMargin =ResUtils.getDimensionPixelSize(R.dimen.dp_20)
                helper.itemView.layoutParams = layoutParams
            } else {
                helper.itemView.layoutParams = RelativeLayout.LayoutParams(helper.rowParams)
            }
            // generated binding variable id for the item
            it.setVariable(27, item)
            it.executePendingBindings()
            // This follows the flag that notifySelect writes, so only the matching radio shows as
            // selected.
            helper.itemView.isSelected = item.isSelect
        }
    }


    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        // attachToParent is false because the recycler view attaches the row itself.
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        if (binding == null) {
            // A layout without data binding falls back to plain inflation, so no binding tag is
            // stored for it.
            return super.getItemView(layoutResId, parent)
        }
        val view = binding.root
        // The empty-state layout keeps its binding under a different tag key, which
        // getEmptyBinding reads. getBinding reads the other key.
        if (layoutResId == R.layout.layout_empty_view) {
            view.setTag(R.id.BaseQuickAdapter_viewholder_support, binding)
        } else {
            view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
        }
        return view
    }

    /**
     * rowParams is captured once, when the holder is built from the freshly inflated view, so
     * convert can restore the original margins after a row has been reused.
     */
    class DataBindingViewHolder(view: View) : BaseViewHolder(view) {
        /** The row's layout params as inflated (with its margins). */
        val rowParams = view.layoutParams as? ViewGroup.MarginLayoutParams

        fun getBinding(): ViewDataBinding {
            return itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding
        }

        fun getEmptyBinding(): ViewDataBinding {
            return itemView.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewDataBinding
        }

    }

    /**
     * 选中处理
     */
    fun notifySelect(id: String) {
        for (r in mData) {
            // Every item is rewritten, so after the call at most the items whose radio_id equals
            // id are selected. An id that matches nothing clears every selection.
            r.isSelect = r.radio_id == id
        }
        notifyDataSetChanged()
    }

}
