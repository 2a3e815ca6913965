/*
 * Holds one timer option: its label, type code, selection flag and the remaining-time text the
 * adapter displays.
 */
package com.telredor.radio.dialog

/**
 * 定时关闭 播放
 */

class ClockCloseBean {

    var name: String = ""
    var type: Int = -1
    var isSelect: Boolean = false
    var time: String = ""

    companion object {
        /**
         * Same as the type field's default, so a bean whose type is never set counts as off.
         */
        const val TYPE_TIME_NOT = -1
        const val TYPE_TIME_10 = 10
        const val TYPE_TIME_20 = 20
        const val TYPE_TIME_30 = 30
        const val TYPE_TIME_60 = 60
        const val TYPE_TIME_90 = 90
    }
}
