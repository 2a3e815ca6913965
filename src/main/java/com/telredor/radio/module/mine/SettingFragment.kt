/*
 * Builds the mine tab: a title bar, a flow of shop labels and a row that opens the settings page.
 * SettingViewModel is handed this fragment and asked for the labels on the lazy first display and
 * again on every SwitchIndustryMsg. A property callback on the binding turns each labelDate change
 * into a fresh adapter for the flow layout, so the labels shown always match the latest value.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.databinding.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentSettingBinding
import com.telredor.radio.message.SwitchIndustryMsg
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.app.SettingViewModel
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.BR
import com.ralnozo.core.bean.app.FancyBean
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 我的（设置）：店铺的标签（SettingViewModel 按行业取回）与进入设置页
 */
class SettingFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentSettingBinding
    private lateinit var mViewModel: SettingViewModel

    /**
     * Gives outside code access to the binding; because mBinding is lateinit, calling this before
     * onCreateView throws.
     */
    fun getmBinding(): FragmentSettingBinding = mBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_setting, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "我的"
        display.isShowTvTitle = true
        display.isShowPlayBack = false
        display.isHideLine = true
        mViewModel = SettingViewModel()
        mViewModel.setFragment(this)
        // The view model sets the labels on the binding; they are drawn when it says so.
        mBinding.addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                // Changes to other binding properties are ignored; only labelDate rebuilds the
                // label flow.
                if (propertyId == BR.labelDate) showLabels(mBinding.labelDate)
            }
        })
        // The settings page is opened by posting StartBrotherEvent, so whichever subscriber
        // handles that event does the navigation.
        mBinding.llSet.setOnClickListener { EventBus.getDefault().post(StartBrotherEvent(SetFragment.newInstance())) }
        return mBinding.root
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Labels are fetched on the lazy init callback rather than in onCreateView.
        mViewModel.loadMerchantFancy()
    }

    private fun showLabels(bean: FancyBean?) {
        // A null bean or null data list gives an empty adapter, which clears the old labels
        // instead of keeping them.
        mBinding.flowLabel.setAdapter(object : TagAdapter<FancyBean.DataBean>(bean?.data ?: ArrayList()) {
            override fun getView(parent: FlowLayout, position: Int, t: FancyBean.DataBean): View {
                val tv = TextView(parent.context)
                tv.text = t.tag
                // Padding is in pixels, 16 left and right and 8 top and bottom, so the label's
                // spacing changes with screen density.
                tv.setPadding(16, 8, 16, 8)
                return tv
            }
        })
    }

    /** The industry changed, and with it the labels. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun receiveLoginMsg(msg: SwitchIndustryMsg) {
        // The event can arrive before onCreateView has created the view model; the isInitialized
        // check drops it then, and the lazy init load fetches the labels anyway.
        if (::mViewModel.isInitialized) mViewModel.loadMerchantFancy()
    }

    companion object {
        @JvmStatic
        fun newInstance() = SettingFragment()
    }
}
