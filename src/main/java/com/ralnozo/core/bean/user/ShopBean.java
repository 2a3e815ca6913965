package com.ralnozo.core.bean.user;

/**
 * The shop overview of a main account (/client/Merchant/overview): how many sub accounts it has.
 */
public class ShopBean {

    private String subAccountNumber;

    public String getSubAccountNumber() {
        return subAccountNumber;
    }

    public void setSubAccountNumber(String subAccountNumber) {
        this.subAccountNumber = subAccountNumber;
    }
}
