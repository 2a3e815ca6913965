/*
 * Stateless dialog button listener whose onClick does nothing with its arguments.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface

internal object LazyInitNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
