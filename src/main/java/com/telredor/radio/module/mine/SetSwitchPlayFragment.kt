/*
 * Shows the play settings page and keeps two stored choices in step with its controls: the action
 * for a playlist switch, stored as 1 or 2 under KEY_SWITCH_PLAY_ACTION, and whether to ask each
 * time, stored as a boolean. Each control is first set from storage and then given a listener, and
 * every later change is written back at once.
 */
package com.telredor.radio.module.mine

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telredor.radio.R
import com.telredor.radio.databinding.FragmentSetPlayBinding
import com.telredor.radio.module.common.bean.TitleBarDisplay
import com.telredor.radio.module.main.fragment.BaseHomeTabFragment
import com.ralnozo.core.utils.SharedPreferencesUtils

/**
 * 播放设置：切换歌单时立即播放（1）或播完当前歌曲再播（2），以及切换时是否询问（SwitchPlayActionDialog）
 */
class SetSwitchPlayFragment : BaseHomeTabFragment() {

    private lateinit var mBinding: FragmentSetPlayBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_play, container, false)
        val display = TitleBarDisplay()
        mBinding.titleBar.display = display
        display.title = "播放设置"
        display.isShowTvTitle = true
        display.isShowPlayBack = true
        display.isHideLine = true
        initTitleBarListener(mBinding.titleBar)
        val sp = SharedPreferencesUtils.getInstance()
        // Only a stored 2 selects rbNext; 1, or any other value the read returns, falls back to
        // rbNow.
        if (sp.getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 2) mBinding.rbNext.isChecked = true else mBinding.rbNow.isChecked = true
        // Each listener writes only when its button becomes checked, so the call for the button
        // losing its check stores nothing.
        mBinding.rbNow.setOnCheckedChangeListener { _, isChecked -> if (isChecked) sp.setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1) }
        mBinding.rbNext.setOnCheckedChangeListener { _, isChecked -> if (isChecked) sp.setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 2) }
        // With the default true, asking stays on until the user turns it off.
        mBinding.swAsk.isChecked = sp.getBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, true)
        mBinding.swAsk.setOnCheckedChangeListener { _, isChecked -> sp.setBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, isChecked) }
        return mBinding.root
    }

    /**
     * The bottom player bar is hidden on this page.
     */
    override fun ifShowBottomPlayer() = false

    companion object {
        @JvmStatic
        fun newInstance() = SetSwitchPlayFragment()
    }
}
