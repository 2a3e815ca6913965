/*
 * Reloads brand details from the first page when the user pulls to refresh. When there is no
 * network, it shows a toast and stops the spinner instead.
 */
package com.telredor.radio.module.search

import android.support.v4.widget.SwipeRefreshLayout
import com.telredor.radio.R
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils

class RefreshListener(private val fragment : BrandDetailFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        if (!NetWorkUtils.isConnected()) {
            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
            // No load will run to end the refresh, so the spinner is stopped here.
            fragment.mBinding.swrlLayout.isRefreshing = false
            return
        }
        // Load-more is turned off so that onLoadMoreRequested cannot raise the page number while
        // the reload starts again at page 1.
        fragment.mMineProgramsAdapter.setEnableLoadMore(false)
        fragment.showProgreessDialog()
        fragment.mBrandDetailViewModel.page = 1
        fragment.mBrandDetailViewModel.loadBrandDetail(fragment.mainId,
                { event -> fragment.loadSusShowDetail(event)},
                { fragment.loadErrorShowDetail() },
                { event -> fragment.loadSusShowList(event) },
                { fragment.loadErrorList() })

    }
}
