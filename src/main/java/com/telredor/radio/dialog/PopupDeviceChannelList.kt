/*
 * Shows hardware channels in a bottom sheet and passes row taps to the caller's listener. The
 * constructor inflates the layout, builds the dialog without showing it and fills a
 * ChannelAdapter; show() then displays it. While registered, each TickClockCloseMsg redraws every
 * row, and notifyPlay moves the playing mark on request from outside. close() dismisses the dialog
 * and unregisters, which the dismiss listener may already have done.
 */
package com.telredor.radio.dialog

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.PopChannelListBinding
import com.telredor.radio.message.TickClockCloseMsg
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.bean.remote_control.HardwareChannel
import com.ralnozo.core.dialog.SYDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 设备频道列表弹窗: the box's channels in a bottom popup, the playing one marked; a tap on a row
 * goes to the listener.
 */
class PopupDeviceChannelList(activity: Activity, channels: List<HardwareChannel>, listener: BaseQuickAdapter.OnItemClickListener) {

    var activity: Activity = activity
    private var mAdapter: ChannelAdapter? = null
    var mBinding: PopChannelListBinding? = null
    private var syDialog: SYDialog? = null
    private var builder: SYDialog.Builder? = null

    init {
        // Registered while built; unregistered when the dialog is dismissed (close(), back or an outside tap).
        EventBus.getDefault().register(this)
        // Inflated with the application context and no parent, so the root's size comes from the
        // dialog's width settings below.
        mBinding = DataBindingUtil.inflate<PopChannelListBinding>(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_channel_list, null, false)
        mBinding?.clayout?.setOnClickListener { close() }
        mBinding?.tvChannelPull?.setOnClickListener { close() }
        builder = SYDialog.Builder(this.activity)
                .setDialogView(mBinding?.root)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener { EventBus.getDefault().unregister(this) }
        mAdapter = ChannelAdapter()
        // The channels are copied into a new ArrayList, so later changes to the caller's list do
        // not reach the adapter.
        mAdapter?.setNewData(ArrayList(channels))
        mAdapter?.setOnItemClickListener(listener)
        val manager = LinearLayoutManager(LavaApplication.getContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding?.rclvClockClose?.layoutManager = manager
        mBinding?.rclvClockClose?.adapter = mAdapter
        // With a zero change duration, rows redrawn on a tick or a play change swap at once with
        // no cross-fade.
        mBinding?.rclvClockClose?.itemAnimator?.changeDuration = 0
    }

    fun show() {
        syDialog = builder?.show()
    }

    /**
     * Marks the row at position as playing; -1 marks none.
     */
    fun notifyPlay(position: Int) {
        mAdapter?.notifyPlay(position)
    }

    /**
     * Each tick of the sleep timer redraws the rows, as the timer popup does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTickClockClose(event: TickClockCloseMsg) {
        mAdapter?.notifyDataSetChanged()
    }

    fun close() {
        // Only a shown, visible dialog is dismissed; before show() syDialog is null and this step
        // is skipped.
        if (null != syDialog && syDialog!!.isVisible) {
            syDialog?.dismiss()
        }
        // The unregister is wrapped because it can run after the dismiss listener has already
        // unregistered this object.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
