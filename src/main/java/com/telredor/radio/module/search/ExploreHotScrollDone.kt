/*
 * Completion callback for a bottom-of-scroll request that dismisses the fragment's progress dialog
 * through its listener.
 */
package com.telredor.radio.module.search

/**
 * 滑动到底部获取节目信息列表完成
 */
internal class ExploreHotScrollDone(private val listener: ExploreHotScrollListener) :
    () -> Unit {

    override fun invoke() {
        listener.fragment.dismissProgressDialog()
    }
}
