/*
 * Loads the next page when the list adapter asks for more, and sends detail and list results or
 * errors back to the fragment.
 */
package com.telredor.radio.module.search

import com.chad.library.adapter.base.BaseQuickAdapter

class LoadMoreListener(private val fragment: BrandDetailFragment) : BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        // Raised before the load so that the request asks for the next page; for example, page 1
        // becomes 2.
        fragment.mBrandDetailViewModel.page++
        fragment.mBrandDetailViewModel.loadBrandDetail(fragment.mainId,
                { event -> fragment.loadSusShowDetail(event)},
                { fragment.loadErrorShowDetail() },
                { event -> fragment.loadSusShowList(event) },
                { fragment.loadErrorList() })
    }

}
