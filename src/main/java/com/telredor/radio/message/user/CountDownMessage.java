/*
 * Message carrying a free countdown time and a time type string. Setters return this so both
 * values can be set in one chain; unset values stay 0 and null.
 */
package com.telredor.radio.message.user;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * 免费倒计时数据 发送消息
 */
@SuppressLint("ParcelCreator")
public class CountDownMessage extends BaseMessage {
    private long freeTime;//倒计时时间
    private String time_type;

    public long getFreeTime() {
        return freeTime;
    }

    /**
     * Returns this so calls can be chained.
     */
    public CountDownMessage setFreeTime(long freeTime) {
        this.freeTime = freeTime;
        return this;
    }

    public String getTime_type() {
        return time_type;
    }

    public CountDownMessage setTime_type(String time_type) {
        this.time_type = time_type;
        return this;
    }
}
