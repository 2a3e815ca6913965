/*
 * A message holding an error code and error text, both null until they are set. Each setter
 * returns this so calls can chain, as in new LoginErrorMsg().setErrorCode(c).setErrorMsg(m).
 * Lint's missing-CREATOR check is suppressed.
 */
package com.telredor.radio.message;

import android.annotation.SuppressLint;

import com.ralnozo.core.message.BaseMessage;

@SuppressLint("ParcelCreator")
public class LoginErrorMsg extends BaseMessage {

    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public LoginErrorMsg setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public LoginErrorMsg setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }
}
