package com.ralnozo.core.net.exception;

/**
 * A refusal of the current API: the envelope's ok code (not 1), its errcode and its message
 * ("msg"). RetrofitCompose throws it for every answer whose ok is not 1.
 */
public class ApiException extends RuntimeException {

    private int ok;

    private String errcode;

    private String errorMessage;

    public int getOk() {
        return ok;
    }

    public void setOk(int ok) {
        this.ok = ok;
    }

    public String getErrcode() {
        return errcode;
    }

    public void setErrcode(String errcode) {
        this.errcode = errcode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    /**
     * The server's message, so that callers reading getMessage() see it (e.g. "数据为空").
     */
    @Override
    public String getMessage() {
        return errorMessage;
    }

    /**
     * The errcode of an ApiException as a number (65536 = empty list), -1 for any other error or
     * a code that is not a number.
     */
    public static int getErrCode(Throwable throwable) {
        try {
            return Integer.parseInt(ExceptionCode.getErrCode(throwable));
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
