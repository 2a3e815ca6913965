/*
 * A single constant, ANDROID_PHONE, whose getSource returns the fixed text "android".
 */
package com.ralnozo.core.common;

/**
 * The source sent with /service/SendMessage/sendCaptchaValid.
 */
public enum EnumSendCaptchaSource {
    ANDROID_PHONE("android");

    private final String source;

    EnumSendCaptchaSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
