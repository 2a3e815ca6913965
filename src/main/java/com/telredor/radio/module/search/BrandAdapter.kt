/*
 * Shows BrandBean items through data binding and sizes each cover to half of the screen width
 * minus a margin. getItemView inflates each row with DataBindingUtil and stores the binding as a
 * keyed view tag. DataBindingViewHolder reads that tag back, and convert pushes the item into the
 * binding before loading the cover and logo images.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.databinding.ViewDataBinding
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.ScreenUtils

class BrandAdapter(layoutResId: Int, data: MutableList<BrandBean>?) : BaseQuickAdapter<BrandBean, BrandAdapter.DataBindingViewHolder>(layoutResId, data) {
    val size: Int
    val option: RequestOptions

    init {
        val with = ScreenUtils.getScreenWidth(BaseApplication.getContext())
        val margin: Int = BaseApplication.getContext().resources.getDimensionPixelSize(R.dimen.dp_75)
        // Computed as (screen width minus dp_75 in pixels) / 2; for example, 1080 − 200 = 880
        // gives 440. It is computed once at construction.
        size = (with - margin) / 2
        // Shared logo request options: centre crop, a transparent placeholder and error image, and
        // no animation.
        option = RequestOptions.centerCropTransform().placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .dontAnimate()
    }

    override fun convert(helper: DataBindingViewHolder?, item: BrandBean?) {
        if (helper != null && item != null && helper.binding != null) {
            // 27 is the generated data binding variable id for the bound item
            helper.binding.setVariable(27, item)
            // Flushes the binding at once, so the row shows the new item before the images load.
            helper.binding.executePendingBindings()
            // The size is appended to picsrc, which gives "!d440x440" for the example above.
            ImageLoader.loadImageWithView(mContext, item.picsrc +  "!d"+size+"x"+size, helper.getView<ImageView>(R.id.iv_cover), R.drawable.default_card_bg_color, R.drawable.default_card_bg_color)

            // logo1 is used when it is not blank, otherwise logo; when both are blank, the logo
            // view is hidden.
            val logo = if (item.logo1.isBlank()) item.logo else item.logo1
            if (logo.isBlank()) {
                helper.setVisible(R.id.iv_logo, false)
            } else {
                helper.setVisible(R.id.iv_logo, true)
                Glide.with(mContext)
                        .load(logo)
                        .apply(option)
                        .into(helper.getView<ImageView>(R.id.iv_logo))
            }

            helper.binding.root.tag = "item"
        }
    }

    override fun getItemView(layoutResId: Int, parent: ViewGroup?): View {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(mLayoutInflater, layoutResId, parent, false)
        if (binding != null) {
            val view = binding.root
            // Empty-view bindings are stored under viewholder_support and all other layouts under
            // databinding_support, matching the two getters below. If inflate returns null, the
            // base inflation is used instead.
            if (layoutResId == R.layout.layout_empty_view) {
                view.setTag(R.id.BaseQuickAdapter_viewholder_support, binding)
            } else {
                view.setTag(R.id.BaseQuickAdapter_databinding_support, binding)
            }
            return view
        }
        return super.getItemView(layoutResId, parent)
    }

    class DataBindingViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Reads the tag on every access; a row inflated without a binding has no tag, so the cast
         * throws.
         */
        val binding: ViewDataBinding
            get() =  itemView.getTag(R.id.BaseQuickAdapter_databinding_support) as ViewDataBinding

        val emptyBinding: ViewDataBinding
            get() = itemView.getTag(R.id.BaseQuickAdapter_viewholder_support) as ViewDataBinding
    }

}
