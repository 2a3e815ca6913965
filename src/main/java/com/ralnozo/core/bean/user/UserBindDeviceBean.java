package com.ralnozo.core.bean.user;

/**
 * Whether the shop has a hardware box bound (/client/User/getMerchantIsBindDevice).
 */
public class UserBindDeviceBean {

    private boolean isBind;

    public boolean isBind() {
        return isBind;
    }

    public void setBind(boolean bind) {
        isBind = bind;
    }
}
