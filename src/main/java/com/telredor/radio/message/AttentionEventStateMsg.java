/*
 * A message carrying a uid, a type string and an attention flag, all set in the constructor.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class AttentionEventStateMsg extends BaseMessage {

    String uid;
    String type;
    /**
     * This field is package-private and has no getter, so only code in this package can read it.
     */
    boolean isAttention;

    public AttentionEventStateMsg(String uid, String type, boolean isAttention){
        this.uid = uid;
        this.type = type;
        this.isAttention = isAttention;
    }

    public String getUid() {
        return uid;
    }

    public String getType() {
        return type;
    }
}
