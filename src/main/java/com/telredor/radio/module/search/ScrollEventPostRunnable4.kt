/*
 * Posts one new ScrollEventMsg on the default EventBus per run, with no state kept between runs,
 * matching the other three.
 */
package com.telredor.radio.module.search

import com.telredor.radio.message.ScrollEventMsg
import org.greenrobot.eventbus.EventBus

/**
 * 发送 ScrollEventMsg(false) 事件
 */
internal object ScrollEventPostRunnable4 : Runnable {

    override fun run() {
        EventBus.getDefault().post(ScrollEventMsg(false))
    }
}
