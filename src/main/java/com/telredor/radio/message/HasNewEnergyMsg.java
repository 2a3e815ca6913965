/*
 * A message pairing an int value with a first flag, both fixed in the constructor and read through
 * getters. Lint's missing-CREATOR warning is suppressed.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class HasNewEnergyMsg extends BaseMessage {

    private int val;
    private boolean first;

    public HasNewEnergyMsg(int val, boolean first) {
        this.val = val;
        this.first = first;
    }

    public boolean isFirst() {
        return first;
    }

    public int getVal() {
        return val;
    }
}
