// Stand-in for the vendor Wi-Fi library's com.csw.communication.WifiAdmin (not served): scans through
// Android's WifiManager; the results come with SCAN_RESULTS_AVAILABLE_ACTION.
package com.csw.communication;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.List;

public class WifiAdmin {
    private final WifiManager wifiManager;

    /** The project passes null for the second argument; it is not used. */
    public WifiAdmin(Context context, String unused) {
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void startScan() {
        wifiManager.startScan();
    }

    public List<ScanResult> getWifiList() {
        return wifiManager.getScanResults();
    }
}
