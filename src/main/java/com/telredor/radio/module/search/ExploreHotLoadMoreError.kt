/*
 * Error callback for a load-more request that passes the integer it receives straight to the
 * fragment's loadProgramListError.
 */
package com.telredor.radio.module.search

/**
 * 滑动到底部加载更多“热门”分页数据失败
 */
internal class ExploreHotLoadMoreError(private val listener: ExploreHotLoadMoreListener) :
    (Int) -> Unit {

    override fun invoke(i: Int) {
        listener.fragment.loadProgramListError(i)
    }
}
