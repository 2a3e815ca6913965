/*
 * Hosts the play-record pages under a day picker. The previous and next arrows go to
 * RecordTabViewModel, which holds the chosen day in its static mTime and drives the setPreviousUI,
 * setNextUI and setTimeTv methods here. The pager holds one RecordFragment covering every source.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentRecordTabBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.telredor.radio.module.mine.vm.RecordTabViewModel
import com.telredor.radio.widget.TabFunctionTabAdapter
import com.ralnozo.core.bean.app.MineTab
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 播放记录：按天查看（今天起最多往前 6 天），记录列表在 RecordFragment 里
 */
class RecordTabFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentRecordTabBinding
    private lateinit var mViewModel: RecordTabViewModel
    lateinit var tabAdapter: TabFunctionTabAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_record_tab, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "播放记录"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        // The chosen day is kept in the view model's companion; a new page starts again today.
        RecordTabViewModel.mTime = System.currentTimeMillis()
        mViewModel = RecordTabViewModel(this)
        mBinding.ivPrevious.setOnClickListener { mViewModel.onPreviousDayEvent(it) }
        mBinding.ivNext.setOnClickListener { mViewModel.onNextDayEvent(it) }
        // Tab index 0 here is the same value RecordFragment reads as its play source.
        tabAdapter = TabFunctionTabAdapter(childFragmentManager, arrayListOf(MineTab("全部", 0)), arrayListOf<Fragment>(RecordFragment.newInstance(0)))
        mBinding.vpContent.adapter = tabAdapter
        // The page opens on today, so the next-day arrow starts disabled; the previous arrow keeps
        // its layout state until the view model changes it.
        setNextUI(false)
        setTimeTv()
        return mBinding.root
    }

    fun setPreviousUI(enable: Boolean) {
        mBinding.ivPrevious.isEnabled = enable
        // A disabled arrow is dimmed to 30% opacity as well as made unclickable.
        mBinding.ivPrevious.alpha = if (enable) 1f else 0.3f
    }

    fun setNextUI(enable: Boolean) {
        mBinding.ivNext.isEnabled = enable
        mBinding.ivNext.alpha = if (enable) 1f else 0.3f
    }

    fun setTimeTv() {
        // Must be called again after the view model changes mTime; the text is formatted with the
        // device's default locale.
        mBinding.tvTime.text = SimpleDateFormat("yyyy/MM/dd", Locale.getDefault()).format(Date(RecordTabViewModel.mTime))
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = RecordTabFragment()
    }
}
