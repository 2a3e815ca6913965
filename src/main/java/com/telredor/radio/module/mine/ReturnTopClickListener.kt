/*
 * Scrolls BrandsFragmentV2's program list back to its first row and hides the view that was
 * clicked.
 */
package com.telredor.radio.module.mine

import android.view.View

/**
 * 返回顶部：店铺首页的节目列表滚回第一行
 */
internal class ReturnTopClickListener(private val fragment: BrandsFragmentV2) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.mBinding.recyclerview.scrollToPosition(0)
        v?.visibility = View.GONE
    }
}
