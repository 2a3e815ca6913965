/*
 * Sets the given view's tag to false whenever it is invoked as a no-argument callback.
 */
package com.telredor.radio.module.mine

import android.view.View

/**
 * 取消停止计划：一键播放按钮重新可点（其 tag 为"正在开始"的标记）
 */
internal class StopPlanCancelListener(private val view: View) : () -> Unit {

    override fun invoke() {
        view.tag = false
    }
}
