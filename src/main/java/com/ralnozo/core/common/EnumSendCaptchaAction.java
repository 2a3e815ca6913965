package com.ralnozo.core.common;

/**
 * The action sent with /service/SendMessage/sendCaptchaValid: what the SMS code is for.
 */
public enum EnumSendCaptchaAction {
    FIND_PWD("find_pwd"),
    MOBILE_QUICK_LOGIN("mobile_quick_login");

    private final String type;

    EnumSendCaptchaAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
