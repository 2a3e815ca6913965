/*
 * A message carrying one int progress value fixed at construction. No range check is applied, so
 * any int passes through.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class PlayNewMusicListDownloadProgressMsg extends BaseMessage {

    public PlayNewMusicListDownloadProgressMsg(int progress) {
        this.progress = progress;
    }

    private int progress;

    public int getProgress() {
        return progress;
    }

}
