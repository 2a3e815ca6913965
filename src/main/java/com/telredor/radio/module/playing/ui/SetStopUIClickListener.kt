/*
 * A single shared click listener whose handler does nothing on click.
 */
package com.telredor.radio.module.playing.ui

import android.view.View

internal object SetStopUIClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
