/*
 * Dialog click listener whose onClick has an empty body, so clicking its button runs no code of
 * its own.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface

internal object StartProgramDialogClickListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
    }
}
