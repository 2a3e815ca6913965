/*
 * Gates a stop action behind up to two confirmations. When Constants.isPlayInterrupt is set,
 * create first asks whether to end the voice insertion. Confirming uploads a stopInsertion action
 * log and posts StopInterruptMsg(true) on the default EventBus; the negative button does nothing.
 * checkPlan then fetches the media controller and, if a scheduled play plan has started, asks
 * again before running the caller's callbacks. The two create overloads differ in whether the
 * no-plan case reuses onOkClick or has its own callback, and in whether checkPlan runs before or
 * after the log and event.
 */
package com.telredor.radio.widget.dialog

import android.app.Activity
import android.content.DialogInterface

import com.telredor.radio.R
import com.telredor.radio.message.StopInterruptMsg
import com.telredor.radio.module.playing.PlayingUtil
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.net.access.ApiSubscribe
import com.ralnozo.core.net.access.api.AppAccess
import com.ralnozo.core.utils.ResUtils

import kotlin.jvm.JvmStatic

import org.greenrobot.eventbus.EventBus

object StopPlanDialog {

    @JvmStatic
    fun create(activity: Activity, onOkClick: () -> Unit, onCancelClick: () -> Unit) {
        // Without an active insertion no first prompt is shown, and control goes straight to the
        // plan check.
        if (Constants.isPlayInterrupt) {
            LavaDialog.getInstance().setActivity(activity)
                    .setTitle("提示")
                    .setMessage("确定终止此语音插播吗？")
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setNegativeButton(DialogInterface.OnClickListener { _, _ -> })
                    .setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                        checkPlan(activity, onOkClick, onCancelClick)
                        // In this overload the plan check starts before the log upload and the
                        // event post, so those run in the same click handler after the second
                        // dialog has been asked to show.
                        updateInterruptLog()
                        EventBus.getDefault().post(StopInterruptMsg(true))
                    })
                    .show()
        } else {
            checkPlan(activity, onOkClick, onCancelClick)
        }
    }

    /**
     * Callbacks fire only when PlayingUtil returns a media controller; with null, neither
     * onOkClick nor onCancelClick runs. A started plan gets a confirmation dialog whose buttons
     * map to the two callbacks; otherwise onOkClick runs at once.
     */
    private fun checkPlan(activity: Activity, onOkClick: () -> Unit, onCancelClick: () -> Unit) {
        val mediaControllerCompat = PlayingUtil.getMediaControllerCompat(activity)

        mediaControllerCompat?.let {
            if (PlayingUtil.isStartPlayingPlan(it)) {
                LavaDialog.getInstance().setActivity(activity)
                        .apply {
                            setTitle("打断定时播放")
                            setMessage(ResUtils.getStringFromRes(R.string.StopPlan))
                            setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                                onOkClick()
                            })
                            setNegativeButton(DialogInterface.OnClickListener { _, _ ->
                                onCancelClick()
                            })
                        }
                        .show()
            } else {
                onOkClick()
            }
        }
    }

    /**
     * Works like the three-argument check, except that when no plan has started it calls
     * onNoPlanOkClick, so onOkClick is reached only through the dialog's positive button.
     */
    private fun checkPlan(activity: Activity, onOkClick: () -> Unit, onNoPlanOkClick: () -> Unit, onCancelClick: () -> Unit) {
        val mediaControllerCompat = PlayingUtil.getMediaControllerCompat(activity)

        mediaControllerCompat?.let {
            if (PlayingUtil.isStartPlayingPlan(it)) {
                LavaDialog.getInstance().setActivity(activity)
                        .apply {
                            setTitle("打断定时播放")
                            setMessage(ResUtils.getStringFromRes(R.string.StopPlan))
                            setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                                onOkClick()
                            })
                            setNegativeButton(DialogInterface.OnClickListener { _, _ ->
                                onCancelClick()
                            })
                        }
                        .show()
            } else {
                onNoPlanOkClick()
            }
        }
    }

    @JvmStatic
    fun create(activity: Activity, onOkClick: () -> Unit, onNoPlanOkClick: () -> Unit, onCancelClick: () -> Unit) {
        if (Constants.isPlayInterrupt) {
            LavaDialog.getInstance().setActivity(activity)
                    .setTitle("提示")
                    .setMessage("确定关闭此语音插播吗？")
                    .setOkText("确定")
                    .setCancelText("取消")
                    .setNegativeButton(DialogInterface.OnClickListener { _, _ -> })
                    .setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                        updateInterruptLog()
                        EventBus.getDefault().post(StopInterruptMsg(true))
                        // Here the log and the event go out before the plan check, the reverse of
                        // the order in the three-argument create.
                        checkPlan(activity, onOkClick, onNoPlanOkClick, onCancelClick)
                    })
                    .show()
        } else {
            checkPlan(activity, onOkClick, onNoPlanOkClick, onCancelClick)
        }
    }

    @JvmStatic
    fun updateInterruptLog() {
        // Reports the stop with Constants.playingInterruptId; only errors are overridden, and they
        // are passed to ApiSubscribe with the endpoint path and false.
        AppAccess.uploadActionLog("", "stopInsertion", Constants.playingInterruptId, "", "")
                .subscribe(object : ApiSubscribe<String>() {
                    override fun onError(e: Throwable) {
                        super.onError(e, "/common/Common/newCUploadActionLog", false)
                    }
                })
    }
}
