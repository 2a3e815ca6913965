package com.telredor.radio.exception;

import com.ralnozo.core.net.exception.ApiException;

/**
 * A refused sign-in, carried by LoginMsg: the server's error code and message.
 */
public class SdkApiException extends ApiException {

    public SdkApiException(String errorCode, String errorMessage) {
        setErrcode(errorCode);
        setErrorMessage(errorMessage);
    }

    public String getErrorCode() {
        return getErrcode();
    }
}
