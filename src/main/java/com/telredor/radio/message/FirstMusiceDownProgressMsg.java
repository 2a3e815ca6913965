/*
 * A message holding one int size, fixed at construction and read through getSize. Lint's
 * missing-CREATOR warning is suppressed for it.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class FirstMusiceDownProgressMsg extends BaseMessage {
    private int size;

    public FirstMusiceDownProgressMsg(int size) {
        this.size = size;
    }

    public int getSize() {
        return size;
    }

}
