/*
 * A message carrying one play-type string. The field is declared after the constructor, which Java
 * allows because it has no initializer.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class PausePlayEventStateMsg extends BaseMessage {

    public PausePlayEventStateMsg(String playType){
        this.playType = playType;
    }

    private String playType;

    public String getPlayType() {
        return playType;
    }
}
