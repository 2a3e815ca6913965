/*
 * Shows one day's listening records as a page inside a home card. Unlike the full page, the day
 * state lives in LavaApplication as count and mTime, and there is neither pull-to-refresh nor
 * adapter load-more. hasMore instead remembers whether the last page was full, and a
 * VspagerLoadMore event asks VsRecordViewModel for the next page. onResultNewData,
 * onResultLoadMore and onResultError take the results, and setPreviousUI, setNextUI and setTimeTv
 * redraw the arrows and date.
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
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.LayoutEmptyHomeBinding
import com.telredor.radio.databinding.VsFragmentRecordBinding
import com.telredor.radio.message.RecordChangeTimeMsg
import com.telredor.radio.message.VspagerLoadMore
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.VsRecordViewModel
import com.ralnozo.core.bean.RecordBean
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 最近播放（首页卡片中的一页）：按天查看收听记录，日期在 LavaApplication.mTime，最多往前 6 天；下一页由所在的卡片发 VspagerLoadMore 请求
 */
class VsRecordFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: VsFragmentRecordBinding
    private lateinit var mEmptyBinding: LayoutEmptyHomeBinding
    private lateinit var mViewModel: VsRecordViewModel
    private lateinit var mAdapter: BaseQuickAdapter<RecordBean, BaseViewHolder>
    /**
     * Starts true and is set again after each result: true when the page held at least SIZE rows,
     * false otherwise.
     */
    private var hasMore = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.vs_fragment_record, container, false)
        mEmptyBinding = DataBindingUtil.inflate(inflater, R.layout.layout_empty_home, null, false)
        mEmptyBinding.fragment = this
        mViewModel = VsRecordViewModel(this)
        mAdapter = recordAdapter()
        mBinding.recyclerview.layoutManager = LinearLayoutManager(context)
        mBinding.recyclerview.adapter = mAdapter
        mBinding.ivPrevious.setOnClickListener { mViewModel.onPreviousDayEvent(it) }
        mBinding.ivNext.setOnClickListener { mViewModel.onNextDayEvent(it) }
        // Uses the same window as the full page, 1 to 7, but reads it from LavaApplication, so
        // every instance shares the same day.
        setPreviousUI(LavaApplication.count < 7)
        setNextUI(LavaApplication.count > 1)
        setTimeTv()
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        loadData()
    }

    /**
     * Reloads page 1 behind a progress dialog, which also recomputes hasMore from the new first
     * page.
     */
    fun loadData() {
        showProgreessDialog()
        mViewModel.onLoadData(1)
    }

    fun setPreviousUI(enable: Boolean) {
        mBinding.ivPrevious.isEnabled = enable
        mBinding.ivPrevious.alpha = if (enable) 1f else 0.3f
    }

    fun setNextUI(enable: Boolean) {
        mBinding.ivNext.isEnabled = enable
        mBinding.ivNext.alpha = if (enable) 1f else 0.3f
    }

    fun setTimeTv() {
        mBinding.tvTime.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(LavaApplication.mTime))
    }

    fun onResultNewData(list: ArrayList<RecordBean>?) {
        showEmpty(mEmptyBinding, mAdapter, false)
        mAdapter.setNewData(list ?: ArrayList())
        // 20 or more rows set hasMore, while 19 rows or a null list clear it. A last page of
        // exactly 20 leaves it true, so the next request returns fewer rows or none, and that
        // clears it.
        hasMore = list != null && list.size >= SIZE
    }

    fun onResultLoadMore(list: ArrayList<RecordBean>?) {
        if (!list.isNullOrEmpty()) mAdapter.addData(list)
        // The same full-page rule is applied to each extra page, whether or not it added rows.
        hasMore = list != null && list.size >= SIZE
    }

    fun onResultError(isLoadMore: Boolean) {
        // A failed extra page changes nothing, so hasMore stays as it was and a later
        // VspagerLoadMore asks again for the page after mViewModel.page.
        if (!isLoadMore) {
            showEmpty(mEmptyBinding, mAdapter, true)
            mAdapter.setNewData(ArrayList())
        }
    }

    override fun onClick(v: View) {
        super.onClick(v)
        if (v.id == R.id.tv_refresh) loadData()
    }

    /** The card holding this page scrolled to its end: ask for the next page, if there is one. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun loadmore(msg: VspagerLoadMore) {
        // With hasMore false the event is ignored, so scrolling past the last page sends no
        // request.
        if (hasMore) mViewModel.onLoadData(mViewModel.page + 1)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun stopClockClose(msg: RecordChangeTimeMsg) {
        // Each RecordChangeTimeMsg reloads page 1 through loadData.
        loadData()
    }

    companion object {
        /**
         * The row count that onResultNewData and onResultLoadMore compare against to set hasMore.
         */
        const val SIZE = 20

        @JvmStatic
        fun newInstance() = VsRecordFragment()
    }
}
