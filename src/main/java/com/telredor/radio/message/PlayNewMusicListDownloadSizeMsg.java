/*
 * A message carrying one int size, set in the constructor and read through getSize.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class PlayNewMusicListDownloadSizeMsg extends BaseMessage {

    public PlayNewMusicListDownloadSizeMsg(int size) {
        this.size = size;
    }

    private int size;


    public int getSize() {
        return size;
    }

}
