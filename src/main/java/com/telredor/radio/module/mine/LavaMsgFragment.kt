/*
 * Shows the message list with pull-to-refresh and load-more paging. The page counter lives in
 * LavaMsgViewModel, which is given this fragment. loadFirstPage and the load-more listener set the
 * counter and ask the model for data. handleMsgList takes each result: it replaces the rows on
 * page 1 and appends them on later pages. Tapping a row's child view marks the message read
 * locally and opens LavaMsgInfoFragment.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.adapter.mine.LavaMsgAdapter
import com.telredor.radio.databinding.FragmentLavaMsgBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.LavaMsgViewModel
import com.ralnozo.core.bean.app.LavaMsgBean
import com.ralnozo.core.utils.ResUtils
import org.greenrobot.eventbus.EventBus

/**
 * 消息中心：消息列表，20 条一页；点开一条看详情
 */
class LavaMsgFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentLavaMsgBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: LavaMsgViewModel
    lateinit var mLavaMsgAdapter: LavaMsgAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lava_msg, container, false)
        // Inflated with no parent so it can later be handed to the adapter as its empty view.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "消息中心"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mViewModel = LavaMsgViewModel(this)
        mLavaMsgAdapter = LavaMsgAdapter(ArrayList())
        mLavaMsgAdapter.setOnLoadMoreListener({
            // The page is bumped before the request; handleMsgList steps it back if that page
            // comes back null.
            mViewModel.page++
            mViewModel.initData(mViewModel.page)
        }, mBinding.recyclerview)
        mLavaMsgAdapter.setOnItemChildClickListener(BaseQuickAdapter.OnItemChildClickListener { adapter, _, position ->
            val bean = adapter.data[position] as LavaMsgBean
            // Opening a message reads it; the row loses its new-message mark.
            bean.isNew = false
            // Redraws only that row so the mark disappears without reloading the list.
            adapter.notifyItemChanged(position)
            val args = Bundle()
            // The detail page reads the message id from this MSG_ID argument.
            args.putString(LavaMsgInfoFragment.MSG_ID, bean.message_id)
            EventBus.getDefault().post(StartBrotherEvent(LavaMsgInfoFragment.newInstance().setArgument(args)))
        })
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mLavaMsgAdapter
        // Pull-to-refresh restarts at page 1, which makes handleMsgList replace the rows.
        mBinding.swipeLayout.setOnRefreshListener { loadFirstPage() }
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadFirstPage()
    }

    private fun loadFirstPage() {
        // Resetting page comes first, because handleMsgList chooses between replacing and
        // appending by reading it.
        mViewModel.page = 1
        mViewModel.initData(1)
    }

    /**
     * One page of messages, or null when it failed or there was none; a short page is the last.
     */
    fun handleMsgList(list: ArrayList<LavaMsgBean>?) {
        // The refresh spinner stops whatever the result.
        mBinding.swipeLayout.isRefreshing = false
        if (mViewModel.page == 1) {
            // Only a null first page sets up the empty view; an empty but non-null list just
            // clears the rows.
            if (list == null) {
                mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(R.drawable.ic_no_date))
                mEmptyBinding.tvEmptyTitle.text = "暂无消息"
                mEmptyBinding.tvRefresh.visibility = View.GONE
                mLavaMsgAdapter.setEmptyView(mEmptyBinding.root)
            }
            mLavaMsgAdapter.setNewData(list ?: ArrayList())
        } else if (list == null) {
            // Undoes the load-more increment so the same page is asked for again. For example, if
            // page 3 fails, page goes back to 2, and the next load-more asks for 3 again.
            mViewModel.page--
            mLavaMsgAdapter.loadMoreEnd(false)
            return
        } else {
            mLavaMsgAdapter.addData(list)
        }
        // A full page keeps load-more open. For example, 20 items calls loadMoreComplete, while 7
        // items or null calls loadMoreEnd.
        if (list == null || list.size < SIZE) mLavaMsgAdapter.loadMoreEnd(false) else mLavaMsgAdapter.loadMoreComplete()
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        /**
         * Page size that handleMsgList compares against to detect the last page.
         */
        const val SIZE = 20

        @JvmStatic
        fun newInstance() = LavaMsgFragment()
    }
}
