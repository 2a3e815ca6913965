/*
 * Shows one page of play records. The view model loads a page and calls back onResultNewData for
 * page 1, onResultLoadMore for later pages, or onResultError on failure. Pull-to-refresh, the
 * retry button, the day-change event and the first lazy load all restart at page 1, while
 * scrolling to the end asks for the view model's current page plus one. The helper functions below
 * build the row adapter, decide when paging stops and set up the empty view.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentRecordBinding
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.RecordViewModel
import com.ralnozo.core.bean.RecordBean
import com.ralnozo.core.extra.glide.ImageLoader
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.ResUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 播放记录的一页（RecordTabFragment 的 ViewPager 中），列出所选日期、所选来源的收听记录，20 条一页
 */
class RecordFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentRecordBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: RecordViewModel
    private lateinit var mAdapter: BaseQuickAdapter<RecordBean, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_record, container, false)
        // Inflated without a parent so it can be handed to the adapter as its empty view; binding
        // the fragment lets its retry button reach onClick.
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mViewModel = RecordViewModel(this)
        // Missing arguments fall back to source 0.
        mViewModel.setPlaySource(arguments?.getInt(ARGS_INDEX) ?: 0)
        mAdapter = recordAdapter()
        // Relies on the view model keeping page at the last loaded page, so after page 1 the next
        // request is page 2.
        mAdapter.setOnLoadMoreListener({ mViewModel.onLoadData(mViewModel.page + 1) }, mBinding.recyclerview)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        mBinding.swipeLayout.setOnRefreshListener { mViewModel.onLoadData(1) }
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    fun loadData() {
        showProgreessDialog()
        mViewModel.onLoadData(1)
    }

    fun onResultNewData(list: ArrayList<RecordBean>?) {
        mBinding.swipeLayout.isRefreshing = false
        // The empty view is reset to the no-records look on every successful first page, so an
        // earlier offline view does not linger; a null list is shown as an empty one.
        showEmpty(mEmptyBinding, mAdapter, false)
        mAdapter.setNewData(list ?: ArrayList())
        endPage(mAdapter, list)
    }

    fun onResultLoadMore(list: ArrayList<RecordBean>?) {
        // A null or empty page adds nothing, and endPage then stops paging because its size is
        // below SIZE.
        if (!list.isNullOrEmpty()) mAdapter.addData(list)
        endPage(mAdapter, list)
    }

    fun onResultError(isLoadMore: Boolean) {
        mBinding.swipeLayout.isRefreshing = false
        // A failed later page keeps the rows already shown and lets the adapter offer a retry; a
        // failed first page clears the list and shows the empty view in its failed form.
        if (isLoadMore) {
            mAdapter.loadMoreFail()
        } else {
            showEmpty(mEmptyBinding, mAdapter, true)
            mAdapter.setNewData(ArrayList())
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        // tv_refresh is the retry button inside the empty view.
        if (v.id == R.id.tv_refresh) loadData()
    }

    /** The day was stepped back on the tab page: reload from the first page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopClockClose(msg: RecordChangeTimeMsg) {
        loadData()
    }

    companion object {
        const val SIZE = 20
        private const val ARGS_INDEX = "index"

        /** index picks the play source (see RecordViewModel.setPlaySource); 0 is every source. */
        @JvmStatic
        fun newInstance(index: Int): RecordFragment {
            val fragment = RecordFragment()
            val args = Bundle()
            args.putInt(ARGS_INDEX, index)
            fragment.arguments = args
            return fragment
        }
    }
}

/**
 * Rows of played songs: song and artist, program, and the time it was played.
 */
internal fun recordAdapter(): BaseQuickAdapter<RecordBean, BaseViewHolder> =
    object : BaseQuickAdapter<RecordBean, BaseViewHolder>(R.layout.item_record_layout, ArrayList()) {
        // Without an artist only the song name is shown, e.g. "Song"; with one it becomes "Song -
        // Artist".
        override fun convert(helper: BaseViewHolder, item: RecordBean) {
            helper.setText(R.id.tv_song_name, if (item.artists_name.isNullOrEmpty()) item.song_name else item.song_name + " - " + item.artists_name)
            helper.setText(R.id.tv_program_name, item.program_name)
            // create_time is read as seconds since the epoch, multiplied by 1000 for Date, then
            // shown as HH:mm in the device time zone; a value that does not parse, or null, is
            // shown as it is.
            val seconds = item.create_time?.toLongOrNull()
            helper.setText(R.id.tv_time, if (seconds == null) item.create_time else SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(seconds * 1000)))
            ImageLoader.loadImageWithView(mContext, item.picsrc, helper.getView(R.id.iv_cover), R.drawable.default_card_bg_color)
        }
    }

/** A short page (fewer than SIZE rows) is the last one. */
internal fun endPage(adapter: BaseQuickAdapter<RecordBean, BaseViewHolder>, list: List<RecordBean>?) {
    // With SIZE 20, a page of 7 rows ends paging, while exactly 20 rows keeps it open, so a final
    // page of 20 costs one more request whose empty result then ends it.
    if (list == null || list.size < RecordFragment.SIZE) adapter.loadMoreEnd(false) else adapter.loadMoreComplete()
}

/**
 * The empty view: no records that day, or, when the request failed with no network, the
 * no-network view with a retry. (The server answers an empty day with an error too.)
 */
internal fun showEmpty(empty: LayoutEmptyHomeBinding, adapter: BaseQuickAdapter<RecordBean, BaseViewHolder>, failed: Boolean) {
    // A failure while online still shows the no-records view; only a failure with no connection
    // shows the retry.
    val error = failed && !NetWorkUtils.isConnected()
    empty.ivIcon.setBackgroundDrawable(ResUtils.getDrawable(if (error) R.drawable.ic_no_net else R.drawable.ic_no_date))
    empty.tvEmptyTitle.text = if (error) ResUtils.getStringFromRes(R.string.no_net_str) else "当天没有播放记录"
    empty.tvRefresh.visibility = if (error) View.VISIBLE else View.GONE
    adapter.setEmptyView(empty.root)
}
