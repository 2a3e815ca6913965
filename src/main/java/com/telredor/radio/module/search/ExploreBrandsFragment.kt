/*
 * Shows a two-column, paged grid of brands with pull-to-refresh, load-more and a scroll-to-top
 * button. onCreateView builds the adapter, the empty-state binding and the view model, and
 * onLazyInitView wires the list views and starts the first load. Every request goes through
 * loadData, whose callbacks (onResultBrandsSuc or loadErrorList) both branch on the view model's
 * page. Callers therefore set page before calling loadData: 1 replaces the list, and a higher
 * value appends to it. Tapping an item posts an event carrying a BrandDetailFragment for that
 * brand.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.application.LavaBaseFragment
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.recyclerview.GridHeaderSpacingItemDecoration
import com.telredor.radio.module.search.vm.ExploreBrandsListViewModel
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.widget.CustomLoadMoreView
import com.ralnozo.core.bean.search.BrandBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils

import kotlinx.android.synthetic.main.fragment_explore_brands_list.*

import org.greenrobot.eventbus.EventBus

class ExploreBrandsFragment : BaseHomeTabFragment() {

    private var mBrandsAdapter: BrandAdapter? = null
    /**
     * Holds the page counter that both result handlers read to decide between replacing and
     * appending.
     */
    private var mExploreBrandsListViewModel: ExploreBrandsListViewModel? = null
    /**
     * Inflated once and reused as the adapter's empty view for both the no-network and the no-data
     * states.
     */
    private var mEmptyBinding: LayoutEmptyHomeBinding? = null

    companion object {
        @JvmStatic
        fun newInstance() = ExploreBrandsFragment()
    }

    override fun isShowPlanPopWindowPlayer(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val contentView = inflater.inflate(R.layout.fragment_explore_brands_list, container, false)
        // 空布局
        mEmptyBinding = DataBindingUtil.inflate(
            LayoutInflater.from(LavaApplication.getContext()),
            R.layout.layout_empty_home,
            null,
            false
        )
        // The binding gets this fragment, and onClick below handles the tv_refresh id from the
        // empty layout.
        mEmptyBinding?.setFragment(this)

        // 逻辑层
        mExploreBrandsListViewModel = ExploreBrandsListViewModel(this)

        // 创建Adapter并设置
        mBrandsAdapter = BrandAdapter(R.layout.item_brands, ArrayList())

        // The header is a spacer view that sits above the brand items.
        mBrandsAdapter?.setHeaderView(inflater.inflate(R.layout.layout_space_seventy, container, false))

        mBrandsAdapter?.setLoadMoreView(CustomLoadMoreView(true))
        // The end footer stays clickable until a short page arrives, when onResultBrandsSuc turns
        // this off.
        mBrandsAdapter?.enableLoadMoreEndClick(true)

        mBrandsAdapter?.setOnItemClickListener { adapter, view, position ->
            EventBus.getDefault().post(
                StartBrotherEvent(
                    BrandDetailFragment.newInstance(adapter.data[position] as BrandBean)
                )
            )
        }

        mBrandsAdapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // Bumps the page before loading so the success handler appends, for example page 1
                // becomes 2. A null page counts as 0, so the next request is page 1.
                mExploreBrandsListViewModel?.page = (mExploreBrandsListViewModel?.page ?: 0) + 1
                loadData()
            }

        })
        return contentView
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // 点击返回顶部
        iv_return_top.setOnClickListener {
            // Posting waits until the list has laid out before checking whether it can still
            // scroll up.
            rv_list.post {
                // 监测如果有滑动的空间，返回顶部。
                if (rv_list.canScrollVertically(-1)) {
                    rv_list.smoothScrollToPosition(0)
                }
            }
        }

        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    //  滚动停止
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        // This cast relies on the GridLayoutManager set further down and fails if
                        // the manager type changes.
                        val layoutManager = rv_list.layoutManager as GridLayoutManager
                        //获取第一个可见view的位置
                        val firstItemPosition = layoutManager.findFirstVisibleItemPosition()
                        // The button is hidden while position 0 or 1 is the first visible one. It
                        // is updated only when scrolling stops.
                        if (firstItemPosition < 2) {
                            iv_return_top.visibility = View.GONE
                        } else {
                            iv_return_top.visibility = View.VISIBLE
                        }
                    }
                }
            }

            // No extra behaviour beyond the default.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // 重置page
        mExploreBrandsListViewModel?.page = 1
        showProgreessDialog()

        loadData()

        // The span count of 2 must match the column count passed to the spacing decoration.
        rv_list.layoutManager = GridLayoutManager(context, 2)
        rv_list.addItemDecoration(
            GridHeaderSpacingItemDecoration(
                2,
                ResUtils.getDimensionPixelSize(R.dimen.dp_25),
                true
            )
        )
        rv_list.adapter = mBrandsAdapter
        swipeLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // With no connection the spinner is cleared at once, and neither page nor the data
                // is touched.
                if (!NetWorkUtils.isConnected()) {
                    ToastUtils.getInstance().showShortToast(
                        ResUtils.getStringFromRes(R.string.no_net_err),
                        ToastType.NetFailur
                    )
                    swipeLayout.isRefreshing = false
                    return
                }

                // Load-more is turned off while page 1 reloads so the load-more listener cannot
                // bump page during the refresh. onResultBrandsSuc turns it back on.
                mBrandsAdapter?.setEnableLoadMore(false)

                mExploreBrandsListViewModel?.page = 1
                loadData()

                // The spinner is cleared right away rather than when the result arrives.
                swipeLayout.isRefreshing = false
            }

        })
    }

    // 加载品牌数据
    private fun loadData() {
        mExploreBrandsListViewModel?.loadHotBrands(
            { listData -> onResultBrandsSuc(listData) },
            { loadErrorList() }
        )
    }

    private fun onResultBrandsSuc(listData: ArrayList<BrandBean>) {
        dismissProgressDialog()

        swipeLayout.isRefreshing = false
        mBrandsAdapter?.setEnableLoadMore(true)


        // Page 1 replaces the adapter data. Any later page is appended and its load-more footer
        // completed.
        if (mExploreBrandsListViewModel?.page == 1) {
            swipeLayout.isRefreshing = false
            mBrandsAdapter?.setNewData(listData as MutableList<BrandBean>?)
        } else {
            mBrandsAdapter?.addData(listData)
            mBrandsAdapter?.loadMoreComplete()
        }

        // A page with fewer than 20 items is treated as the last one. For example, 12 items end
        // load-more, and passing false keeps the end footer shown instead of removing it.
        if (listData.size < 20) {
            mBrandsAdapter?.loadMoreEnd(false)
            mBrandsAdapter?.enableLoadMoreEndClick(false)
        }

        mBrandsAdapter?.notifyDataSetChanged()
    }

    private fun loadErrorList() {
        dismissProgressDialog()

        swipeLayout.isRefreshing = false

        // 第一页失败时显示空布局，否则标记加载更多失败
        if (mExploreBrandsListViewModel?.page == 1) {

            // A first-page failure while offline shows the no-network icon and title and makes the
            // refresh button visible, then returns early.
            if (!NetWorkUtils.isConnected()) {
                mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net))
                mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_net_str)
                mEmptyBinding?.tvRefresh?.visibility = View.VISIBLE
                mBrandsAdapter?.setEmptyView(mEmptyBinding?.root)
                mBrandsAdapter?.notifyDataSetChanged()
                return
            }

            // A first-page failure with a connection shows the empty-brand state.
            mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.icon_brand_list_null))
            mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_brand_data_str)
            mBrandsAdapter?.setEmptyView(mEmptyBinding?.root)

        } else {
            // A failure on a later page marks the load-more footer as failed instead of replacing
            // the list.
            mBrandsAdapter?.loadMoreFail()

        }
        mBrandsAdapter?.notifyDataSetChanged()

    }

    // 无网络数据刷新按钮
    override fun onClick(view: View?) {
        super.onClick(view)
        if (view?.id == R.id.tv_refresh) {
            // The refresh button does nothing but show a toast when no network is available.
            if (!NetWorkUtils.isNetworkAvailable()) {
                ToastUtils.getInstance().showShortToast(
                    ResUtils.getStringFromRes(R.string.network_disconnect),
                    ToastType.NetFailur
                )
                return
            }
            // Restarting at page 1 means success replaces the list and failure shows the empty
            // view again.
            mExploreBrandsListViewModel?.page = 1
            loadData()
        }
    }

}
