/*
 * Close button listener for the VIP prompt; its onClick does nothing.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface

internal object NotVipNegativeListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
