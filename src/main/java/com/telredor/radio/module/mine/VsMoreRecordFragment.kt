/*
 * Shows one day's listening records as a full page with a title bar, pull-to-refresh and adapter
 * load-more. VsMoreRecordViewModel holds the day, the page and the day count, and it handles the
 * previous and next taps and every load. onResultNewData, onResultLoadMore and onResultError take
 * its results, and setPreviousUI, setNextUI and setTimeTv redraw the day controls. The refresh
 * button and RecordChangeTimeMsg reload page 1 with a progress dialog.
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
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.databinding.VsMoreFragmentRecordBinding
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.VsMoreRecordViewModel
import com.ralnozo.core.bean.RecordBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 最近播放（整页）：按天查看收听记录，最多往前 6 天，下拉刷新，滑到底加载下一页
 */
class VsMoreRecordFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: VsMoreFragmentRecordBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: VsMoreRecordViewModel
    private lateinit var mAdapter: BaseQuickAdapter<RecordBean, BaseViewHolder>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vs_more_fragment_record, container, false)
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "最近播放"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        mViewModel = VsMoreRecordViewModel(this)
        mAdapter = recordAdapter()
        // Load more asks for the page after the view model's current one, for example page 3 after
        // page 2, and endPage or loadMoreFail then report the outcome to the adapter.
        mAdapter.setOnLoadMoreListener({ mViewModel.onLoadData(mViewModel.page + 1) }, mBinding.recyclerview)
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        // Pull-to-refresh restarts at page 1 without the progress dialog that loadData shows.
        mBinding.swipeLayout.setOnRefreshListener { mViewModel.onLoadData(1) }
        mBinding.ivPrevious.setOnClickListener { mViewModel.onPreviousDayEvent(it) }
        mBinding.ivNext.setOnClickListener { mViewModel.onNextDayEvent(it) }
        // Previous is enabled while count is below 7 and next while count is above 1, so count 1
        // enables only previous, count 7 only next, and counts 2 to 6 both.
        setPreviousUI(mViewModel.count < 7)
        setNextUI(mViewModel.count > 1)
        setTimeTv()
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    /**
     * Reloads from page 1 behind a progress dialog; it serves the lazy first display, the refresh
     * button and RecordChangeTimeMsg.
     */
    fun loadData() {
        showProgreessDialog()
        mViewModel.onLoadData(1)
    }

    fun setPreviousUI(enable: Boolean) {
        mBinding.ivPrevious.isEnabled = enable
        // A disabled arrow is drawn at 30% opacity.
        mBinding.ivPrevious.alpha = if (enable) 1f else 0.3f
    }

    fun setNextUI(enable: Boolean) {
        mBinding.ivNext.isEnabled = enable
        mBinding.ivNext.alpha = if (enable) 1f else 0.3f
    }

    fun setTimeTv() {
        // mTime is read from the view model's companion object, so every instance of this page
        // shows the same day, formatted year/month/day in the device locale.
        mBinding.tvTime.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(VsMoreRecordViewModel.mTime))
    }

    fun onResultNewData(list: ArrayList<RecordBean>?) {
        // Stops the refresh spinner whether the load came from a pull or from loadData.
        mBinding.swipeLayout.isRefreshing = false
        showEmpty(mEmptyBinding, mAdapter, false)
        // A null result still replaces the list with an empty one, and endPage then receives the
        // result as it came, null included.
        mAdapter.setNewData(list ?: ArrayList())
        endPage(mAdapter, list)
    }

    fun onResultLoadMore(list: ArrayList<RecordBean>?) {
        // A null or empty page adds nothing, and endPage still receives it to settle the load-more
        // state.
        if (!list.isNullOrEmpty()) mAdapter.addData(list)
        endPage(mAdapter, list)
    }

    fun onResultError(isLoadMore: Boolean) {
        mBinding.swipeLayout.isRefreshing = false
        // A failed extra page keeps the loaded rows and tells the adapter to show the failure. A
        // failed first page clears the rows and calls showEmpty with true instead of false.
        if (isLoadMore) {
            mAdapter.loadMoreFail()
        } else {
            showEmpty(mEmptyBinding, mAdapter, true)
            mAdapter.setNewData(ArrayList())
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_refresh) loadData()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopClockClose(msg: RecordChangeTimeMsg) {
        loadData()
    }

    companion object {
        const val SIZE = 20

        @JvmStatic
        fun newInstance() = VsMoreRecordFragment()
    }
}
