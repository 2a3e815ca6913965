/*
 * No-op acknowledge listener for the program item handler's isSuser dialog.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface

internal object SuserDialogEmptyListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
