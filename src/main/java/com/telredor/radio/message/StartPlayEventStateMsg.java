/*
 * A message carrying one play-type string, set in the constructor and read through getPlayType.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class StartPlayEventStateMsg extends BaseMessage{

    public StartPlayEventStateMsg(String playType){
        this.playType = playType;
    }

    String playType;

    public String getPlayType() {
        return playType;
    }
}
