package com.ralnozo.core.common;

/**
 * Who asks for an SMS code (the "source" of service/SendMessage/sendCaptchaValid).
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
