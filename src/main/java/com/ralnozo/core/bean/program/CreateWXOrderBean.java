/*
 * Holds the prepay fields returned for a WeChat Pay order together with the order number, as plain
 * properties with getters, setters and a debug string. Every value, including the timestamp, is
 * kept as text exactly as it was set.
 */
package com.ralnozo.core.bean.program;

/**
 * A WeChat Pay prepay order (/pay/wx/app/buy): the fields of the WeChat PayReq and the order
 * number.
 */
public class CreateWXOrderBean {

    private String orderNo;

    private String appId;

    private String partnerId;

    private String prepayId;

    /**
     * Named packageValue because package is a reserved word in Java and cannot be a field name.
     */
    private String packageValue;

    private String nonceStr;

    /**
     * A String rather than a number, so it is passed on exactly as received, with no conversion or
     * overflow.
     */
    private String timeStamp;

    private String sign;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public String getPackageValue() {
        return packageValue;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Lists every field in declaration order, each wrapped in single quotes. A null field prints
     * as null inside the quotes.
     */
    @Override
    public String toString() {
        return "CreateWXOrderBean{orderNo='" + orderNo + "', appId='" + appId + "', partnerId='" + partnerId
                + "', prepayId='" + prepayId + "', packageValue='" + packageValue + "', nonceStr='" + nonceStr
                + "', timeStamp='" + timeStamp + "', sign='" + sign + "'}";
    }
}
