/*
 * Turns each connectivity broadcast into an EventBus NetMessage carrying a network type string.
 * onReceive reads the active network from ConnectivityManager, and networkType classifies it. The
 * result is no network, Wi-Fi, a mobile generation (2G, 3G or 4G) taken from the radio subtype, or
 * unknown for anything else.
 */
package com.telredor.radio;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.ralnozo.core.bean.NetMessage;
import com.ralnozo.core.constant.Constants;

import org.greenrobot.eventbus.EventBus;

/**
 * 网络变化广播（CONNECTIVITY_ACTION，LavaApplication注册）：把当前网络类型作为NetMessage发出，
 * 类型见Constants.NETWORK_TYPE_*。同一类型是否重复处理由订阅者自己判断。
 */
public class ConnectionReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any other action posts nothing.
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and a missing active network both give a null info, which networkType
        // reports as no network, so an event is still posted when connectivity is lost.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        EventBus.getDefault().post(new NetMessage(networkType(info)));
    }

    @SuppressWarnings("deprecation")
    static String networkType(NetworkInfo info) {
        // Checked before the type, so a Wi-Fi network that is present but not connected still
        // counts as none.
        if (info == null || !info.isConnected()) {
            return Constants.NETWORK_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return Constants.NETWORK_TYPE_WIFI;
        }
        // Other transports, such as Ethernet or Bluetooth tethering, end up here as unknown.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return Constants.NETWORK_TYPE_UNKNOWN;
        }
        // The subtype names the radio technology; for example an HSPA+ link (NETWORK_TYPE_HSPAP)
        // returns 3G and LTE returns 4G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return Constants.NETWORK_TYPE_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return Constants.NETWORK_TYPE_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return Constants.NETWORK_TYPE_4G;
            // Subtypes not listed above, including 5G NR and the unknown subtype, map to unknown
            // rather than to a generation.
            default:
                return Constants.NETWORK_TYPE_UNKNOWN;
        }
    }
}
