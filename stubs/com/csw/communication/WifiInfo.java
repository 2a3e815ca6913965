// Stand-in for the vendor Wi-Fi library's com.csw.communication.WifiInfo (not served): one access point of
// a scan, as the pairing list shows it.
package com.csw.communication;

public class WifiInfo {
    private String ssid;
    private int level;

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    /** Signal level in dBm. */
    public void setLeved(int level) {
        this.level = level;
    }
}
