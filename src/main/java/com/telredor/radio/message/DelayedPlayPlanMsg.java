/*
 * A message carrying one name string, set in the constructor and only read through getName.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * This silences lint's missing-CREATOR warning for this Parcelable subclass.
 */
@SuppressLint("ParcelCreator")
public class DelayedPlayPlanMsg extends BaseMessage {

    private String name;

    public DelayedPlayPlanMsg(String name){
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
