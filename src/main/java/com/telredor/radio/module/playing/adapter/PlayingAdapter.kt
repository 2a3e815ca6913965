/*
 * Shows a list of Music items with data binding on top of BaseQuickAdapter. getItemView inflates
 * each row through DataBindingUtil and stores the binding as a tag on the row view.
 * DataBindingViewHolder reads that tag back, and convert pushes the row's Music item into it.
 * notifyPlayList marks which item is playing by matching tsid, then redraws the list.
 */
package com.telredor.radio.module.playing.adapter

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.bean.music.Music

class PlayingAdapter(layoutResId: Int, data: List<Music>) :
    BaseQuickAdapter<Music, PlayingAdapter.DataBindingViewHolder>(
        layoutResId,
        data
    ) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        // Relies on BaseQuickAdapter creating holders of the declared DataBindingViewHolder type;
        // any other holder type makes this return throw.
        return super.onCreateViewHolder(parent, viewType)
    }

    override fun convert(helper: DataBindingViewHolder?, item: Music?) {
        if (helper != null && item != null && helper.binding != null) {
            helper.binding.setVariable(27, item)
            // Applies the new value now instead of on the next frame, so the row shows this item
            // at once.
            helper.binding.executePendingBindings()
        }
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            mLayoutInflater, layoutResId, parent,
            false
        )
        if (binding != null) {
            val view = binding.root
            // The empty-view layout is tagged under a separate key, which emptyBinding reads.
            // Every other row uses the key that binding reads.
            if (layoutResId == R.layout.layout_empty_view) {
                view.setTag(R.id.BaseQuickAdapter_viewholder_support, binding)
            } else {
                view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            }
            return view!!
        }
        // Taken when the layout yields no binding; such rows carry no tag, so reading binding on
        // their holder would fail.
        return super.getItemView(layoutResId, parent)
    }

    /**
     * 刷新播放列表
     */
    fun notifyPlayList(tsid: String?, isBrands: Boolean) {
        // An item becomes playing only when tsid is non-empty and equals the item's tsid. For
        // example, tsid "a" over items "a" and "b" marks only the first. A null or empty tsid
        // clears every item.
        for (i in 0 until mData.size) {
            mData[i]!!.isPlaying = false
            if (!TextUtils.isEmpty(tsid) && mData[i] != null && !TextUtils.isEmpty(
                    mData[i]!!.tsid
                ) && mData[i]!!.tsid == tsid
            ) {
                mData[i]!!.isPlaying = true
            } else {
                mData[i]!!.isPlaying = false
            }
        }
        notifyDataSetChanged()
        if (!isBrands) {
            notifyDataSetChanged()
        }
    }

    class DataBindingViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * The cast throws if the row was not tagged under this key by getItemView.
         */
        val binding: ViewDataBinding
            get() = itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding

        val emptyBinding: ViewDataBinding
            get() = itemView.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewDataBinding
    }
}
