/*
 * Process-wide static fields shared across screens: a context getter, auth strings, a scanned
 * device id, a WiFi list index and an add-device flag.
 */
package com.belberex.hp.core;

import android.content.Context;

public class Configuration {

	public static Context getContext() { return CONTEXT; }	

	private static Context CONTEXT = null;
	public static String TAG = "Configuration";
	
	public static String AUTH_KEY = "";
	public static String AUTH_SECRET = "";

	public static String mScanDeviceId = "";
	public static int wifiListIndex = 0;

	public static boolean isAddDevice = false;
}
