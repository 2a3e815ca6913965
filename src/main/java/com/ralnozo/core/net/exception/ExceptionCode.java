package com.ralnozo.core.net.exception;

/**
 * Reads the kind of a failed request from its Throwable.
 */
public class ExceptionCode {

    /** errcode of an empty list. */
    public static final String EMPTY_DATA = "65536";

    /**
     * The errcode of an ApiException ("1006", "5998"...), "" for any other error.
     */
    public static String getErrCode(Throwable throwable) {
        if (throwable instanceof ApiException && ((ApiException) throwable).getErrcode() != null) {
            return ((ApiException) throwable).getErrcode();
        }
        return "";
    }

    /**
     * True when the server answered that there is no data (errcode 65536, "数据为空").
     */
    public static boolean isEmptyDataError(Throwable throwable) {
        if (!(throwable instanceof ApiException)) {
            return false;
        }
        String message = ((ApiException) throwable).getErrorMessage();
        return EMPTY_DATA.equals(getErrCode(throwable)) || (message != null && message.contains("数据为空"));
    }

    /**
     * Whether a failed request is worth a "request_net_error" log: every failure but an empty
     * answer.
     */
    public static boolean isUploadRequestError(Throwable throwable) {
        return throwable != null && !isEmptyDataError(throwable);
    }
}
