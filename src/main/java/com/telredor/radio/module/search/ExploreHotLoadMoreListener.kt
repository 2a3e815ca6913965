/*
 * Handles the program list adapter's request to load more items. When the device is offline, it
 * shows a network-error toast and marks the load-more as failed. When online, it asks the
 * fragment's view model for the next page of hot programs.
 */
package com.telredor.radio.module.search

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils

/**
 * 加载更多监听器
 */
internal class ExploreHotLoadMoreListener(val fragment: ExploreHotFragment) :
    BaseQuickAdapter.RequestLoadMoreListener {

    override fun onLoadMoreRequested() {
        val isNetConnected = NetWorkUtils.isConnected()
        // Offline the load-more row only fails; online the next page is requested.
        if (!isNetConnected) {
            ToastUtils.getInstance().showShortToast(
                ResUtils.getStringFromRes(R.string.no_net_err),
                ToastType.NetFailur
            )
            fragment.mProgramListAdapter.loadMoreFail()
            return
        }
        // The success, error and done callbacks each hold this listener, and they reach the
        // fragment through its fragment property.
        fragment.mExploreHotViewModel.requestHotProgram(
            ExploreHotLoadMoreSuccess(this),
            ExploreHotLoadMoreError(this),
            ExploreHotLoadMoreDone(this),
            false
        )
    }
}
