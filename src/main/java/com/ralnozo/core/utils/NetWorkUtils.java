/*
 * Answers connectivity questions from the active network that the system ConnectivityManager
 * reports, reached through the application context. Every check is false when there is no service
 * or no active network.
 */
package com.ralnozo.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;

import com.ralnozo.core.application.BaseApplication;

/**
 * The state of the active network.
 */
@SuppressWarnings("deprecation")
public class NetWorkUtils {

    private static android.net.NetworkInfo activeInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager becomes a null network, which each check reads as not connected.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isConnected() {
        android.net.NetworkInfo info = activeInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable() {
        android.net.NetworkInfo info = activeInfo();
        // Stricter than isConnected: the network must also report itself available.
        return info != null && info.isAvailable() && info.isConnected();
    }

    public static boolean isWifiConnected() {
        android.net.NetworkInfo info = activeInfo();
        // Only the type of the active network counts, so this and checkNetWorkIsMobile are never
        // both true.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /**
     * True when the connection in use is the mobile network.
     */
    public static boolean checkNetWorkIsMobile() {
        android.net.NetworkInfo info = activeInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }
}
