/*
 * Does nothing on click; closing is left to the dialog itself.
 */
package com.telredor.radio.module.mine

import android.content.DialogInterface

/**
 * "我知道了"：只关闭提示框
 */
internal object ConfirmClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
