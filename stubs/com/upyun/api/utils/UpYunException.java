// Stand-in for UpYun's com.upyun.api.utils.UpYunException (image-storage SDK, not served): an upload that
// could not be prepared or was refused; code is the HTTP status, or 0 when there was none.
package com.upyun.api.utils;

public class UpYunException extends Exception {
    public final int code;

    public UpYunException(int code, String message) {
        super(message);
        this.code = code;
    }
}
