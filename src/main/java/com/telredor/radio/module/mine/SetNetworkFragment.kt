/*
 * Three mobile-network settings, each a switch tied to one boolean preference key. The switches
 * show the stored values when the view is built and write back every change at once, with no save
 * step.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentSetNetworkBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.utils.SharedPreferencesUtils

/**
 * 网络设置：移动网络下是否播放、是否下载，以及使用移动网络时是否提醒（默认都开）
 */
class SetNetworkFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentSetNetworkBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_network, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "网络设置"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        bind(mBinding.swMobilePlay, SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY)
        bind(mBinding.swMobileDownload, SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_DOWNLOAD)
        bind(mBinding.swTrafficAlert, SharedPreferencesUtils.KEY_TRAFFIC_ALERT)
        return mBinding.root
    }

    private fun bind(switch: Switch, key: String) {
        // A key never written reads as true, so a fresh install shows all three switches on.
        switch.isChecked = SharedPreferencesUtils.getInstance().getBoolean(key, true)
        // The listener is attached after isChecked is set, so filling in the stored value does not
        // write it back.
        switch.setOnCheckedChangeListener { _, isChecked -> SharedPreferencesUtils.getInstance().setBoolean(key, isChecked) }
    }

    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = SetNetworkFragment()
    }
}
