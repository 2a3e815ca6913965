/*
 * Stateless click listener whose onClick ignores the view and does nothing.
 */
package com.telredor.radio.module.search

import android.view.View

internal object BrandDetailNoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
