/*
 * Gathers static helpers for reading the package version, formatting Wi-Fi addresses, loading a
 * bitmap from app-private storage, building signed authentication query parameters and resolving
 * string resources through the application singleton. The auth helpers chain together:
 * getAuthParam takes a timestamp and a nonce and passes both to getAuthSignature, which adds the
 * configured key and secret and hands all four to SecurityUtils.
 */
package com.belberex.hp.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.belberex.hp.O2obApplication;
import com.belberex.hp.core.Configuration;
import com.belberex.hp.util.security.SecurityUtils;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class O2obUtil {

    private static final String TAG = "O2obUtil";

    /**
     * Looks up the running app's own package with flags 0 and returns its versionCode;
     * getVersionName does the same for versionName.
     */
    public static int getVersionCode(Context mActivity) {
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionCode;
    }

    public static String getVersionName(Activity mActivity){
        PackageManager packageManager = mActivity.getPackageManager();
        PackageInfo packInfo = null;
        try {
            packInfo = packageManager.getPackageInfo(mActivity.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return packInfo.versionName;
    }

    public static String formatIpAddress(int address) {
        return ((address & 0xFF)) + "." +
                ((address >>>= 8) & 0xFF) + "." +
                ((address >>>= 8) & 0xFF) + "." +
                ((address >>>= 8) & 0xFF);
    }

    /**
     * Returns the DHCP server address reported for the current Wi-Fi connection as a dotted
     * string.
     */
    public static String getHostIPAddress(Context context){
        WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = wifi_service.getDhcpInfo();

        return formatIpAddress(dhcpInfo.serverAddress);
    }

    /**
     * Returns this device's own address on the Wi-Fi connection, in the same byte order that
     * formatIpAddress expects.
     */
    public static String getWifiIPAddress(Context context){
        WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiinfo = wifi_service.getConnectionInfo();

        return formatIpAddress(wifiinfo.getIpAddress());
    }

    /**
     * Opens a file in the app's private files directory and decodes it. The finally block closes
     * the stream whether or not decoding succeeded. BitmapFactory returns null for data it cannot
     * decode, so an undecodable file also yields null.
     */
    public static Bitmap getAppDataFile(Context context, String file) {
        Bitmap mBitmap = null;
        FileInputStream localStream = null;
        try {
            localStream = context.openFileInput(file);
            mBitmap = BitmapFactory.decodeStream(localStream);
        } catch (FileNotFoundException e) {
            // a missing file yields a null bitmap
        } finally {
            if (localStream != null) {
                try {
                    localStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return mBitmap;
    }

    public static String getAuthKey() {
        return Configuration.AUTH_KEY;
    }

    public static String getAuthSercret() {
        return Configuration.AUTH_SECRET;
    }

    /**
     * Current time in milliseconds as a decimal string.
     */
    public static String getAuthTimeStamp() {
        return System.currentTimeMillis() + "";
    }

    public static String getAuthNonce() {

        return System.currentTimeMillis() + "";
    }

    public static String getAuthSignature(String nonce, String timeStamp) {

        String key = getAuthKey();
        String secret = getAuthSercret();

        return SecurityUtils.getSignature(key, nonce, timeStamp, secret);
    }

    /**
     * Builds a fragment that begins with & so it can be appended after existing query parameters.
     * The timestamp and nonce are read once into locals, so the values sent are the same ones that
     * were signed. Result shape: &auth_key=K&auth_timestamp=T&auth_nonce=N&auth_signature=S.
     */
    public static String getAuthParam() {
        StringBuffer param = new StringBuffer();

        param.append("&auth_key=");
        param.append(getAuthKey());
        param.append("&auth_timestamp=");
        String timestamp = getAuthTimeStamp();
        param.append(timestamp);
        param.append("&auth_nonce=");
        String nonce = getAuthNonce();
        param.append(nonce);
        param.append("&auth_signature=");
        param.append(getAuthSignature(nonce, timestamp));

        return param.toString();
    }

    /**
     * Resolves the resource through the application singleton, so callers need no Activity or
     * other Context of their own.
     */
    public static String getString(int resID) {
        Context mContext = O2obApplication.getInstance();
        return mContext.getResources().getString(resID);
    }
}
