/*
 * Builds a bottom dialog listing timer options. A click on an option stores its type in the shared
 * MainActivity.typeClockClose and posts a start or stop event over EventBus. Tick events put the
 * countdown text on the selected row, and finish events move the selection back to the first row.
 * The constructor does all setup, show only displays the prebuilt dialog, and close dismisses it
 * and unregisters.
 */
package com.telredor.radio.dialog

import android.app.Activity
import android.databinding.DataBindingUtil
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.telredor.radio.R
import com.telredor.radio.application.LavaApplication
import com.telredor.radio.databinding.PopClockCloseBinding
import com.telredor.radio.message.FinishClockCloseMsg
import com.telredor.radio.message.StartClockCloseMsg
import com.telredor.radio.message.StopClockCloseMsg
import com.telredor.radio.message.TickClockCloseMsg
import com.telredor.radio.module.main.activity.MainActivity
import com.telredor.radio.widget.LavaLinearLayoutManager
import com.ralnozo.core.application.BaseApplication
import com.ralnozo.core.dialog.SYDialog

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 定时关闭弹窗
 */

class PopupClockClose(activity: Activity) {

    var activity: Activity = activity
    private var mAdapter: ClockCloseAdapter? = null
    var mBinding: PopClockCloseBinding? = null
    private var syDialog: SYDialog? = null
    private var builder: SYDialog.Builder? = null

    init {
        // Registers when built and unregisters when the dialog is dismissed (its buttons, back or
        // an outside tap); until then tick and finish events update this popup's list.
        EventBus.getDefault().register(this)
        // Inflated with the application context and no parent; the builder below attaches the root
        // view to the dialog.
        mBinding = DataBindingUtil.inflate<PopClockCloseBinding>(LayoutInflater.from(BaseApplication.getContext()), R.layout.pop_clock_close, null, false)
        mBinding?.tvCancle?.setOnClickListener { close() }
        // Taps on the outer layout also close the dialog, like the cancel text.
        mBinding?.clayout?.setOnClickListener { close() }
        builder = SYDialog.Builder(this.activity)
                .setDialogView(mBinding?.root)
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setWindowBackgroundP(0.5f)
                .setScreenWidthP(1.0f)
                .setAnimStyle(R.style.BottomToTopAnim)
                .setCancelable(true)
                .setCancelableOutSide(true)   // 点击外部 可不可以消失
                .setGravity(Gravity.BOTTOM)
                .setOnDismissListener { EventBus.getDefault().unregister(this) }
        mAdapter = ClockCloseAdapter()
        mAdapter?.setNewData(getData())
        mAdapter?.setOnItemClickListener { adapter, view, position ->
            if (mAdapter!!.data[position].isSelect) {
                return@setOnItemClickListener
            }
            mAdapter?.notifySelect(position)
            if (mAdapter!!.data[position].type == ClockCloseBean.TYPE_TIME_NOT) {
                // The shared type is set before the event is posted, so it already holds the new
                // choice when the event goes out.
                MainActivity.typeClockClose = ClockCloseBean.TYPE_TIME_NOT
                EventBus.getDefault().post(StopClockCloseMsg())
            } else {
                MainActivity.typeClockClose = mAdapter!!.data[position].type
                EventBus.getDefault().post(StartClockCloseMsg())
            }
        }
        val manager = LavaLinearLayoutManager(LavaApplication.getContext())
        manager.orientation = LinearLayoutManager.VERTICAL
        mBinding?.rclvClockClose?.layoutManager = manager
        mBinding?.rclvClockClose?.adapter = mAdapter
        // A zero change duration stops the per-tick notifyItemChanged calls from updateTime from
        // cross-fading the row each time.
        mBinding?.rclvClockClose?.itemAnimator?.changeDuration = 0
    }

    /**
     * Builds six options in a fixed order with off first, which onFinishClockClose depends on when
     * it selects index 0. Each option is marked selected when its type equals
     * MainActivity.typeClockClose, so if none matches, no row starts selected.
     */
    private fun getData(): List<ClockCloseBean> {
        val clockCloseBeans: MutableList<ClockCloseBean> = ArrayList()
        val clockCloseBean0 = ClockCloseBean()
        clockCloseBean0.name = "不开启"
        clockCloseBean0.type = ClockCloseBean.TYPE_TIME_NOT
        clockCloseBeans.add(clockCloseBean0)
        val clockCloseBean1 = ClockCloseBean()
        clockCloseBean1.name = "10分钟后"
        clockCloseBean1.type = ClockCloseBean.TYPE_TIME_10
        clockCloseBeans.add(clockCloseBean1)
        val clockCloseBean2 = ClockCloseBean()
        clockCloseBean2.type = ClockCloseBean.TYPE_TIME_20
        clockCloseBean2.name = "20分钟后"
        clockCloseBeans.add(clockCloseBean2)
        val clockCloseBean3 = ClockCloseBean()
        clockCloseBean3.type = ClockCloseBean.TYPE_TIME_30
        clockCloseBean3.name = "30分钟后"
        clockCloseBeans.add(clockCloseBean3)
        val clockCloseBean4 = ClockCloseBean()
        clockCloseBean4.type = ClockCloseBean.TYPE_TIME_60
        clockCloseBean4.name = "60分钟后"
        clockCloseBeans.add(clockCloseBean4)
        val clockCloseBean5 = ClockCloseBean()
        clockCloseBean5.name = "90分钟后"
        clockCloseBean5.type = ClockCloseBean.TYPE_TIME_90
        clockCloseBeans.add(clockCloseBean5)
        for ((index, clockCloseBean) in clockCloseBeans.withIndex()) {
            clockCloseBeans[index].isSelect = clockCloseBean.type == MainActivity.typeClockClose
        }
        return clockCloseBeans
    }

    fun show() {
        // Keeps the shown dialog so close can check and dismiss it; before show, syDialog is null.
        syDialog = builder?.show()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onTickClockClose(event: TickClockCloseMsg) {
        mAdapter?.updateTime(event.time)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishClockClose(event: FinishClockCloseMsg) {
        // Index 0 is the off option from getData, so a finished timer shows as not running.
        mAdapter?.notifySelect(0)
    }

    private fun close() {
        // Dismiss is skipped when show was never called or the dialog is already hidden.
        if (null != syDialog && syDialog!!.isVisible) {
            syDialog?.dismiss()
        }
        // Dismissing can already unregister through the dismiss listener; the try keeps an
        // exception from this second call from escaping close.
        try {
            EventBus.getDefault().unregister(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
