/*
 * Opens a brand detail screen when a brand item in a BaseQuickAdapter list is tapped. It builds
 * the detail fragment and posts it on the default EventBus for another part of the app to show.
 */
package com.telredor.radio.module.search

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.message.home.StartBrotherEvent
import com.ralnozo.core.bean.search.BrandBean
import org.greenrobot.eventbus.EventBus

/**
 * 品牌点击监听器
 */
internal object BrandClickListener : BaseQuickAdapter.OnItemClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Assumes the adapter's data holds BrandBean items, and position indexes that data
        // directly.
        val brand = adapter.data[position] as BrandBean
        val fragment = BrandDetailFragment.newInstance(brand)
        EventBus.getDefault().post(StartBrotherEvent(fragment))
    }
}
