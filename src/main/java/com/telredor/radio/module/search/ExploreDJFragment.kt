/*
 * Shows a paged two-column grid of DJ entries loaded through ExploreDJListViewModel, with
 * pull-to-refresh, load-more, a return-to-top button and a shared empty or error view.
 * onCreateView builds the adapter and the detached empty-view binding, then onLazyInitView wires
 * the listeners, requests page 1 and attaches the adapter. Every request goes through loadData,
 * and the view model's page field must be set before each call. Both result callbacks branch on
 * that same field: page 1 replaces the list or shows the empty view, while later pages append or
 * mark load-more as failed.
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
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.FocusEventStateMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.search.vm.ExploreDJListViewModel
import com.telredor.radio.widget.CustomLoadMoreView
import com.ralnozo.core.bean.search.DJBean
import com.ralnozo.core.constant.type.ToastType
import com.ralnozo.core.utils.ListUtils
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import com.ralnozo.core.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_explore_dj_list.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ExploreDJFragment : BaseHomeTabFragment() {

    companion object {
        @JvmStatic
        fun newInstance(): ExploreDJFragment {
            return ExploreDJFragment()
        }
    }

    /**
     * Created in onCreateView and assumed non-null afterwards; onCreateView and onFocusMessage
     * dereference it with !!.
     */
    private var mDJAdapter: DJAdapter? = null

    private var mExploreDJListViewModel: ExploreDJListViewModel? = null
    /**
     * Inflated once and reused as the adapter's empty view for both the offline case and the
     * no-data case; onClick handles the tv_refresh id, which matches this binding's tvRefresh
     * view.
     */
    private var mEmptyBinding: LayoutEmptyHomeBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_explore_dj_list, container, false)

        // Inflated with a null parent, so the view stays detached until setEmptyView hands it to
        // the adapter.
        mEmptyBinding = DataBindingUtil.inflate(LayoutInflater.from(LavaApplication.getContext()), R.layout.layout_empty_home, null, false)
        mEmptyBinding?.fragment = this

        mExploreDJListViewModel = ExploreDJListViewModel(this@ExploreDJFragment)
        val leftList = ArrayList<DJBean>()
        mDJAdapter = DJAdapter(R.layout.item_dj, leftList)
        // The adapter starts empty, and the header set next takes adapter position 0, so data rows
        // begin at position 1.
        mDJAdapter!!.setLoadMoreView(CustomLoadMoreView(true))

        mDJAdapter!!.setHeaderView(inflater.inflate(R.layout.layout_space_seventy, container, false))
        mDJAdapter!!.enableLoadMoreEndClick(true)
        // Paging is driven only by the page counter: after page 1 loads, reaching the end sets
        // page to 2 and loadData appends the result.
        mDJAdapter!!.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                // 加载更多监听
                mExploreDJListViewModel?.page = (mExploreDJListViewModel?.page ?: 0) + 1

                loadData()
            }
        })
        return root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // 返回顶部
        requireView().findViewById<ImageView>(R.id.iv_return_top)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Posting defers the check until after pending layout; when the list
                        // already sits at the top, canScrollVertically(-1) is false and no scroll
                        // starts.
                        rv_list.post(object : Runnable {
                            override fun run() {
                                if (rv_list.canScrollVertically(-1)) {
                                    rv_list.smoothScrollToPosition(0)
                                }
                            }
                        })
                    }
                })
        // 控制返回顶部
        rv_list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val rvLayoutManager = rv_list.layoutManager as GridLayoutManager
                    val position = rvLayoutManager.findFirstVisibleItemPosition()
                    // Checked only when scrolling settles; with the header at position 0, the
                    // button stays hidden while the header or the first data row (0 or 1) is the
                    // first visible item, and appears from position 2 on.
                    if (position < 2) {
                        requireView().findViewById<ImageView>(R.id.iv_return_top).visibility = View.GONE
                    } else {
                        requireView().findViewById<ImageView>(R.id.iv_return_top).visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
            }
        })

        // 默认加载第一页数据
        mExploreDJListViewModel?.page = 1
        // The first request starts before the layout manager and adapter are attached below; its
        // callbacks only need mDJAdapter, which already exists from onCreateView.
        showProgreessDialog()
        loadData()

        rv_list.layoutManager = GridLayoutManager(context, 2)
        rv_list.adapter = mDJAdapter

        // 下拉刷新 listener
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout)
                .setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                    override fun onRefresh() {
                        // When offline, the refresh stops here and leaves both the page counter
                        // and the current list untouched.
                        if (!NetWorkUtils.isConnected()) {
                            ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.no_net_err), ToastType.NetFailur)
                            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                            return
                        }
                        // Load-more stays off during the refresh so that a scroll-triggered page
                        // request cannot overlap it; the success path turns it back on.
                        mDJAdapter?.setEnableLoadMore(false)
                        mExploreDJListViewModel?.page = 1
                        showProgreessDialog()
                        loadData()
                        // The spinner is cleared right away; the progress dialog then indicates
                        // the pending request.
                        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
                    }
                })
    }

    /**
     * Which branch a callback takes is decided by the page value at the moment the response
     * arrives, not when the request was made.
     */
    private fun loadData() {
        mExploreDJListViewModel?.loadHotDJ(
                { it: ArrayList<DJBean> -> onResultBrandsSuc(it) },
                { loadErrorList() })
    }

    private fun onResultBrandsSuc(list: ArrayList<DJBean>) {
        dismissProgressDialog()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        mDJAdapter?.setEnableLoadMore(true)
        if (mExploreDJListViewModel?.page == 1) {
            requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
            mDJAdapter?.setNewData(list)
        } else {
            mDJAdapter?.addData(list)
            mDJAdapter?.loadMoreComplete()
        }

        // 加载完成
        if (list.size < 20) {
            mDJAdapter?.loadMoreEnd(false)
            mDJAdapter?.enableLoadMoreEndClick(false)
        }

        mDJAdapter?.notifyDataSetChanged()
    }

    private fun loadErrorList() {
        dismissProgressDialog()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipeLayout).isRefreshing = false
        // Only a failed first page replaces the list with the empty view; the offline variant also
        // shows the refresh button and returns before the common notify.
        if (mExploreDJListViewModel?.page == 1) {
            if (!NetWorkUtils.isConnected()) {
                mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_net))
                mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_net_str)
                mEmptyBinding?.tvRefresh?.visibility = View.VISIBLE
                mDJAdapter?.setEmptyView(mEmptyBinding?.getRoot())
                mDJAdapter?.notifyDataSetChanged()
                return
            }
            mEmptyBinding?.ivIcon?.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.icon_brand_list_null))
            mEmptyBinding?.tvEmptyTitle?.setText(R.string.no_dj_data_str)
            mDJAdapter?.setEmptyView(mEmptyBinding?.getRoot())
        } else {
            // The page counter is not rolled back here, so it keeps the value of the page that
            // failed.
            mDJAdapter?.loadMoreFail()
        }

        mDJAdapter?.notifyDataSetChanged()
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        when (v?.id) {
            R.id.tv_refresh -> {
                if (!NetWorkUtils.isNetworkAvailable()) {
                    ToastUtils.getInstance().showShortToast(ResUtils.getStringFromRes(R.string.network_disconnect), ToastType.NetFailur)
                    return
                }
                // The retry starts again from page 1 and, unlike pull-to-refresh, shows no
                // progress dialog.
                mExploreDJListViewModel?.page = 1
                loadData()
            }
        }
    }

    /**
     * Delivered on the main thread, so the adapter can be changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFocusMessage(msg: FocusEventStateMsg) {
        // Nothing to update before the adapter exists or when it holds no items.
        if (mDJAdapter == null || ListUtils.isEmpty(mDJAdapter?.data)) {
            return
        }
        val list = mDJAdapter?.data

        list?.let {
            for ((index, value) in it.withIndex()) {
                // Every item whose uid matches has its b_subscribe flag flipped, and the adapter
                // is notified once for each match.
                if (value.uid == msg.uid) {
                    mDJAdapter!!.getData()[index].b_subscribe = !mDJAdapter!!.getData()[index].b_subscribe
                    mDJAdapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun isShowPlanPopWindowPlayer(): Boolean {
        return true
    }
}
