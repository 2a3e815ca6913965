package com.ralnozo.core.bean.user;

/**
 * Whether a phone number already belongs to an account (/common/User/checkMerchantMobile).
 */
public class UserPhoneIsExist {

    private boolean bexist;

    public boolean isBexist() {
        return bexist;
    }

    public void setBexist(boolean bexist) {
        this.bexist = bexist;
    }
}
