/*
 * Completion callback for a load-more request that closes the fragment's progress dialog through
 * the listener that created it.
 */
package com.telredor.radio.module.search

/**
 * 滑动到底部加载“热门”分页数据完成
 */
internal class ExploreHotLoadMoreDone(private val listener: ExploreHotLoadMoreListener) :
    () -> Unit {


    override fun invoke() {
        listener.fragment.dismissProgressDialog()
    }
}
