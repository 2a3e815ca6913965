package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

/**
 * Posted when playback of a kind of content starts; type is the PlayType name.
 */
@SuppressLint("ParcelCreator")
public class PlayTypeMsg extends BaseMessage {

    private String type;

    public PlayTypeMsg(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
