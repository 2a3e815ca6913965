/*
 * Negative button listener for the unfollow confirmation; its onClick does nothing.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface

internal object CancelFollowNoOpListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {}
}
