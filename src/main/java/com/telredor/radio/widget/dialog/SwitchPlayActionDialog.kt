/*
 * Decides whether switching to a new song list interrupts current playback or waits for the
 * current track, and remembers that choice in SharedPreferences. While the show flag is set, a
 * dialog asks; once it is cleared, later calls replay the stored action without any UI. Each
 * button stores its action code, shows a toast chosen by the suppression flag and isShowNextToast,
 * and then runs the matching callback. The back key clears the queued list name.
 */
package com.telredor.radio.widget.dialog

import android.app.Activity
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View

import com.telredor.radio.R
import com.telredor.radio.widget.LavaDialog
import com.ralnozo.core.constant.Constants
import com.ralnozo.core.utils.SharedPreferencesUtils
import com.ralnozo.core.utils.ToastUtils

object SwitchPlayActionDialog {

    /**
     * Asks how to switch lists. 立即播放 stores action 1 and 下一首再播 stores action 2. Once the dialog is
     * suppressed, the stored action picks the toast and the callback.
     */
    fun create(activity: Activity, isShowNextToast: Boolean, onOkClick: () -> Unit, onCancelClick: () -> Unit) {
        // The flag defaults to true, so the dialog keeps appearing until false is written.
        if (SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, true)) {
            LavaDialog.getInstance().setActivity(activity)
                .apply {
                    setTitle("播放设置")
                    setMessage("点击「立即播放」将中断当前歌单的播放；\n点击「下一首再播」将播放完此单曲后进行新歌单的播放。")
                    setOkText("立即播放")
                    setCancelText("下一首再播")

                    // 添加不再提示视图
                    binding.llSelect.visibility = View.VISIBLE
                    // The tag mirrors the don't-show-again checkbox: true means checked, so the
                    // dialog opens with it checked.
                    binding.ivSelect.tag = true
                    setNotCancel()

                    // This is written before any click so the pre-checked box already counts. If
                    // the user answers without touching it, the next create takes the suppressed
                    // path.
                    SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, false)
                    binding.llSelect.setOnClickListener {
                        // Each tap flips the tag and the stored flag together. For example, one
                        // tap stores true (keep asking) and shows the default icon; a second tap
                        // stores false again and shows the selected icon.
                        if (binding.ivSelect.tag as Boolean) {
                            SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, true)
                            binding.ivSelect.tag = false
                            binding.ivSelect.setImageResource(R.drawable.download_icon_stop_default)
                        } else {
                            SharedPreferencesUtils.getInstance().setBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, false)
                            binding.ivSelect.tag = true
                            binding.ivSelect.setImageResource(R.drawable.download_icon_stop_select)
                        }
                    }
                    // 设置返回键取消之后的回调
                    alertDialog.setOnKeyListener { _, keyCode, event ->
                        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                            // A back press clears the queued list name; returning false leaves the
                            // key to the dialog's normal handling.
                            Constants.later_play_name = null
                        }
                        return@setOnKeyListener false
                    }
                    setPositiveButton(DialogInterface.OnClickListener { _, _ ->
                        SharedPreferencesUtils.getInstance().setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 1)
                        // Immediate play discards any list name queued for later.
                        Constants.later_play_name = null
                        // The no-show toast appears only when suppression is on, so the user
                        // learns the stored choice will be reused.
                        if (!SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, true)) {
                            ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_switch_action_no_show))
                        }
                        onOkClick()
                    })
                    setNegativeButton(DialogInterface.OnClickListener { _, _ ->
                        SharedPreferencesUtils.getInstance().setInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION, 2)
                        // With the dialog still enabled, the add-to-list toast shows only if
                        // isShowNextToast is true. With it suppressed, the no-show toast replaces
                        // it. later_play_name is not cleared on this path.
                        if (SharedPreferencesUtils.getInstance().getBoolean(SharedPreferencesUtils.KEY_IS_SHOW_SWITCH_PLAY_ACTION, true)) {
                            if (isShowNextToast)
                                ToastUtils.getInstance().showSuccess(activity.getString(R.string.AddSongListSucceed))
                        } else {
                            ToastUtils.getInstance().showSuccess(activity.getString(R.string.dialog_switch_action_no_show))
                        }
                        onCancelClick()
                    })
                }
                .show()
        } else {
            // Suppressed path: a stored 2 shows the queued toast and runs onCancelClick; any
            // other stored action runs onOkClick.
            if (SharedPreferencesUtils.getInstance().getInt(SharedPreferencesUtils.KEY_SWITCH_PLAY_ACTION) == 2) {
                if (isShowNextToast)
                    ToastUtils.getInstance().showSuccess(activity.getString(R.string.AddSongListSucceed))
                onCancelClick()
            } else {
                // A stored 1, written by the positive button, lands here.
                onOkClick()
            }
        }
    }
}
