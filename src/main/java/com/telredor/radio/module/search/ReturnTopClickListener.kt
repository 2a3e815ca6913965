/*
 * On click, posts a ReturnTopScrollRunnable to the fragment's nested scroll view, so the scroll
 * runs later from the view's message queue.
 */
package com.telredor.radio.module.search

import android.view.View

/**
 * 返回顶部点击监听器
 */
internal class ReturnTopClickListener(val fragment: ExploreHotFragment) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.mBinding.ntsv.post(ReturnTopScrollRunnable(this))
    }
}
