/*
 * Error callback for a bottom-of-scroll request that forwards the integer it receives to the
 * fragment's loadProgramListError.
 */
package com.telredor.radio.module.search

/**
 * 滑动到底部获取节目信息列表失败
 */
internal class ExploreHotScrollError(private val listener: ExploreHotScrollListener) :
    (Int) -> Unit {

    override fun invoke(i: Int) {
        listener.fragment.loadProgramListError(i)
    }
}
