/*
 * Scrolls the fragment's nested scroll view smoothly back to the top, but only while the view can
 * still scroll upward.
 */
package com.telredor.radio.module.search

/**
 * 快速滑动到顶部
 */
internal class ReturnTopScrollRunnable(private val listener: ReturnTopClickListener) :
    Runnable {

    override fun run() {
        if (listener.fragment.mBinding.ntsv.canScrollVertically(-1)) {
            listener.fragment.mBinding.ntsv.apply {
                fling(0)
                smoothScrollTo(0, 0)
            }
        }
    }
}
