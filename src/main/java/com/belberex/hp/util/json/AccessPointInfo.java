/*
 * Mutable holder for an SSID, password, integer security type and device id, set and read with no
 * checks. An unset security type reads as 0 and unset strings read as null.
 */
package com.belberex.hp.util.json;

public class AccessPointInfo {

    private String mSSID;
    private String mPassword;
    private int mSecureType;
    private String mDeviceId;

    public void setSSID(String ssid) {
        mSSID = ssid;
    }

    public void setPassword(String pwd) {
        mPassword = pwd;
    }

    public void setSecureType(int type) {
        mSecureType = type;
    }

    public void setDeviceId(String deviceId) {
        mDeviceId = deviceId;
    }

    public String getDeviceId() {
        return mDeviceId;
    }

    public String getSSID() {
        return mSSID;
    }

    public String getPassword() {
        return mPassword;
    }

    public int getSecureType() {
        return mSecureType;
    }
}
