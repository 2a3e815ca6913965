/*
 * Lists every genre in a three-column grid under the title "全部流派". It pages through
 * ExploreGenreListViewModel, whose page field decides which page loadGenreList asks for. This
 * fragment sets page to 1 for the first load and for a refresh, and raises it before each
 * load-more. On page 1 the answer replaces the list, and later pages are appended. A tap hands the
 * genre bean to BrandDetailFragment.
 */
package com.telredor.radio.module.search

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentAllGenreListBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.search.vm.ExploreGenreListViewModel
import com.telredor.radio.widget.CustomLoadMoreView
import com.ralnozo.core.bean.search.GenreChannelBean
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils

import org.greenrobot.eventbus.EventBus

/**
 * All genres ("全部" of the hot genre row), 16 a page; a tap opens the genre's page.
 */
class GenreAllListFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentAllGenreListBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mAdapter: HotGenreAdapter
    private lateinit var mViewModel: ExploreGenreListViewModel

    companion object {
        @JvmStatic
        fun newInstance() = GenreAllListFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_genre_list, container, false)
        val display = TitleBarDisplay()
        display.isShowPlayBack = true
        display.isShowTvTitle = true
        display.title = "全部流派"
        mBinding.titleBar.display = display
        initTitleBarListener(mBinding.titleBar)
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mViewModel = ExploreGenreListViewModel(this)
        mAdapter = HotGenreAdapter(R.layout.item_all_genre, ArrayList())
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        // The page number is raised before loadData so the request asks for the next page.
        mAdapter.setOnLoadMoreListener({
            mViewModel.page++
            loadData()
        }, mBinding.rvList)
        // Each grid item is a GenreChannelBean, passed as-is to the detail page.
        mAdapter.setOnItemClickListener { adapter, _, position ->
            EventBus.getDefault().post(StartBrotherEvent(BrandDetailFragment.newInstance(adapter.data[position] as GenreChannelBean)))
        }
        mBinding.rvList.layoutManager = GridLayoutManager(context, 3)
        mBinding.rvList.adapter = mAdapter
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Page 1 makes loadData replace the list on success and show the empty view on failure.
        mViewModel.page = 1
        showProgreessDialog()
        loadData()
    }

    private fun loadData() {
        mViewModel.loadGenreList({ list ->
            dismissProgressDialog()
            if (mViewModel.page == 1) mAdapter.setNewData(list) else mAdapter.addData(list)
            // A page shorter than ExploreGenreListViewModel.SIZE ends loading with the footer
            // still shown; a full page leaves load-more open.
            if (list.size < ExploreGenreListViewModel.SIZE) mAdapter.loadMoreEnd(false) else mAdapter.loadMoreComplete()
        }, {
            dismissProgressDialog()
            // A first-page failure shows the empty view, with the no-network or error look picked
            // from the connection at that moment. A later page only marks the footer failed and
            // keeps the genres already loaded.
            if (mViewModel.page == 1) {
                val noNet = !NetWorkUtils.isConnected()
                mEmptyBinding.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(if (noNet) R.drawable.ic_no_net else R.drawable.ic_no_date))
                mEmptyBinding.tvEmptyTitle.setText(if (noNet) R.string.no_net_str else R.string.error_data_str)
                mEmptyBinding.tvRefresh.visibility = if (noNet) View.VISIBLE else View.GONE
                mAdapter.setEmptyView(mEmptyBinding.root)
            } else {
                mAdapter.loadMoreFail()
            }
        })
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        if (v?.id == R.id.tv_refresh && NetWorkUtils.isConnected()) {
            // Refresh starts over from page 1 so the answer replaces the list; it runs only with a
            // connection.
            mViewModel.page = 1
            loadData()
        }
    }
}
