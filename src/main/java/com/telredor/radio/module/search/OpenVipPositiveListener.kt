/*
 * Positive button of the VIP prompt: posts a StartBrotherEvent carrying a new PayFragment on
 * EventBus, leaving the navigation itself to subscribers of that event.
 */
package com.telredor.radio.module.search

import android.content.DialogInterface
import com.telredor.radio.message.home.StartBrotherEvent
import com.telredor.radio.module.mine.PayFragment
import me.yokeyword.fragmentation.SupportFragment
import org.greenrobot.eventbus.EventBus

internal object OpenVipPositiveListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        EventBus.getDefault().post(StartBrotherEvent(PayFragment.newInstance() as SupportFragment))
    }
}
