/*
 * A message carrying an error string supplied at construction. A null value is accepted and
 * returned unchanged.
 */
package com.telredor.radio.message;

import com.ralnozo.core.message.BaseMessage;

public class PlayPrepareDoneMsg extends BaseMessage {

    public PlayPrepareDoneMsg(String errorMsg) {
        this.mErrorMsg = errorMsg;
    }

    private String mErrorMsg;

    public String getErrorMsg() {
        return mErrorMsg;
    }

}
