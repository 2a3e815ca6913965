package com.belberex.hp.util;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

/**
 * The phone's Wi-Fi hotspot: pairing needs the Wi-Fi radio, so the hotspot is turned off first.
 */
public class WifiApAdmin {

	/** Turns the hotspot off where the system allows it (a hidden API: refused on newer Android). */
	public static void closeWifiAp(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		try {
			Method method = wifi.getClass().getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
			method.invoke(wifi, null, false);
		} catch (Exception e) {
			// no hotspot control on this system
		}
	}
}
