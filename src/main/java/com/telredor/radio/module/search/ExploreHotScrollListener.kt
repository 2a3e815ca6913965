/*
 * Reacts to scrolling of the fragment's nested scroll view. It toggles the return-to-top button,
 * sets canLoadMore once the view has scrolled far enough, and at the exact bottom requests the
 * next page of hot programs if the fragment still has more. Results come back through the
 * ExploreHotScroll success, error and done callbacks.
 */
package com.telredor.radio.module.search

import android.support.v4.widget.NestedScrollView
import android.view.View
import com.telredor.radio.R
import com.telredor.radio.view.FullScreenNestedScrollView
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils

/**
 * 滑动到底部监听器
 */
internal class ExploreHotScrollListener(val fragment: ExploreHotFragment) :
    FullScreenNestedScrollView.FullScreenOnScrollChangeListener {

    override fun onScrollChange(
        v: NestedScrollView?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // Y 轴滑动距离小于 300 时隐藏返回顶部按钮，否则显示
        if (scrollY < 300) {
            // Visibility is written only on a VISIBLE/GONE transition, so a button set INVISIBLE
            // elsewhere is left untouched.
            if (fragment.mBinding.ivReturnTop.visibility == View.VISIBLE) {
                fragment.mBinding.ivReturnTop.visibility = View.GONE
            }
        } else {
            if (fragment.mBinding.ivReturnTop.visibility == View.GONE) {
                fragment.mBinding.ivReturnTop.visibility = View.VISIBLE
            }
        }

        // maxDistance is the content height minus the viewport height, which is the largest
        // reachable scrollY. For example, 2000 - 800 gives 1200, so a scrollY of 840 gives 0.7 and
        // turns canLoadMore on.
        val maxDistance = v!!.getChildAt(0).measuredHeight - v.measuredHeight
        val distance = scrollY.toFloat() / maxDistance
        if (distance >= 0.7f) {
            fragment.canLoadMore = true
        }

        // 滑动到底部之后，加载更多数据
        if (scrollY == v.getChildAt(0).measuredHeight - v.measuredHeight) {
            // When hasMore is false, reaching the bottom does nothing, so no request is made.
            if (!fragment.hasMore) {
                return
            }

            // 判断网络是否连接
            val netWorkIsConnected = NetWorkUtils.isConnected()
            if (!netWorkIsConnected) {
                ToastUtils.getInstance().showShortToast(
                    ResUtils.getStringFromRes(R.string.no_net_err),
                    ToastType.NetFailur
                )
                fragment.mProgramListAdapter.loadMoreFail()
                return
            } else {
                fragment.canLoadMore = true
            }

            fragment.mExploreHotViewModel.requestHotProgram(
                ExploreHotScrollSuccess(this),
                ExploreHotScrollError(this),
                ExploreHotScrollDone(this),
                false
            )
        }
    }
}
