package com.telredor.radio.widget.dialog

import android.app.Activity
import android.content.DialogInterface

import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.utils.NetWorkUtils
import com.ralnozo.core.utils.SharedPreferencesUtils

import kotlin.jvm.JvmStatic

/**
 * Asks before music is played (action 1) or downloaded (action 2) over the mobile network. Type 4
 * asks whether the mobile network may be used at all (KEY_NETWORK_IS_MOBILE_PLAY /
 * KEY_NETWORK_IS_MOBILE_DOWNLOAD), type 3 is the traffic alert (KEY_TRAFFIC_ALERT).
 */
object PlayTrafficDialog {

    /**
     * The dialog of a type and action, with its texts and no listeners.
     */
    @JvmStatic
    fun create(activity: Activity, type: Int, action: Int): LavaDialog {
        val what = if (action == 2) "下载" else "播放"
        val message = if (type == 3) "正在使用移动网络${what}，将消耗手机流量，是否继续？"
        else "当前为移动网络，设置中未允许使用流量${what}，是否允许？"
        return LavaDialog.getInstance().setActivity(activity)
            .setTitle("流量提醒")
            .setMessage(message)
            .setOkText("继续")
            .setCancelText("取消")
    }

    /**
     * On Wi-Fi onOk runs at once, with no network onCache (what is downloaded already). On the
     * mobile network the user is asked first: when the setting does not allow it, then with the
     * traffic alert while that is on; OK runs onOk, cancel runs onCancel and then onCache.
     */
    @JvmStatic
    fun create(activity: Activity, type: Int, action: Int, onOk: () -> Unit, onCancel: () -> Unit, onCache: () -> Unit) {
        if (!NetWorkUtils.isConnected()) {
            onCache()
            return
        }
        if (!NetWorkUtils.checkNetWorkIsMobile()) {
            onOk()
            return
        }
        val prefs = SharedPreferencesUtils.getInstance()
        val key = if (action == 2) SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_DOWNLOAD else SharedPreferencesUtils.KEY_NETWORK_IS_MOBILE_PLAY
        val cancel = DialogInterface.OnClickListener { _, _ ->
            onCancel()
            onCache()
        }
        if (!prefs.getBoolean(key, true)) {
            create(activity, type, action)
                .setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                    prefs.setBoolean(key, true)
                    onOk()
                })
                .setNegativeButton(cancel)
                .show()
        } else if (prefs.getBoolean(SharedPreferencesUtils.KEY_TRAFFIC_ALERT, true)) {
            create(activity, 3, action)
                .setPositiveButton(DialogInterface.OnClickListener { _, _ -> onOk() })
                .setNegativeButton(cancel)
                .show()
        } else {
            onOk()
        }
    }
}
