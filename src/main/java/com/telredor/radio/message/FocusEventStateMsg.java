/*
 * A message carrying one uid string, set in the constructor and returned by getUid.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class FocusEventStateMsg extends BaseMessage {

    String uid;

    public FocusEventStateMsg(String uid){
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
