package com.ralnozo.core.common;

/**
 * What an SMS code is sent for (the "action" of service/SendMessage/sendCaptchaValid): finding the
 * password needs a registered mobile, the quick login takes any mobile.
 */
public enum EnumSendCaptchaAction {
    FIND_PWD("find_pwd"),
    MOBILE_QUICK_LOGIN("quick_login");

    private final String type;

    EnumSendCaptchaAction(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
