/*
 * A shared dialog click listener that ignores the dialog and the pressed button.
 */
package com.telredor.radio.module.playing.ui

import android.content.DialogInterface

internal val OnClickDialogListener =
    DialogInterface.OnClickListener { _: DialogInterface?, which: Int -> }
