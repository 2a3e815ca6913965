package com.telredor.radio;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.telephony.TelephonyManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.Map;

import standin.backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The phone both apps run on, one setup for the start and every test that boots an app. The app's own services are
 * created and bound per intent as it binds them (Robolectric's real bound services, -Drobolectric.bindRealServices in
 * the pom). Its permissions are granted, an SD card has room, the app is in the foreground (the older app toasts only
 * then), animations are off, the boxes' pairing address (pairing.host) is this machine, the backend's audio and downloaded WAV files play
 * on Robolectric's MediaPlayer for their length, and it is on the shop's Wi-Fi (SSID, on loopback).
 */
public final class Device {

    public static final String SSID = "ShopWiFi";

    private Device() {
    }

    public static void setUp(BackendServer server) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(app.getPackageName(), 1, null);
        process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        System.setProperty("pairing.host", "127.0.0.1");
        // animations off, as the developer setting: the playing marks pulse without end
        ReflectionHelpers.callStaticMethod(ValueAnimator.class, "setDurationScale", ReflectionHelpers.ClassParameter.from(float.class, 0f));
        media(server);
        network("wifi");
    }

    /** The backend's audio URLs and WAV files (downloaded songs) play for their length. */
    public static void media(BackendServer server) {
        Map<String, Integer> served = server.mediaDurationsMs();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            String s = ReflectionHelpers.getField(source, "dataSource");
            Integer ms = served.containsKey(s) ? served.get(s) : wavMs(new File(s));
            return ms == null ? null : new ShadowMediaPlayer.MediaInfo(ms, 0);
        });
    }

    private static Integer wavMs(File wav) {
        byte[] head = new byte[44];
        try (FileInputStream in = new FileInputStream(wav)) {
            ByteBuffer b = ByteBuffer.wrap(head, 0, in.read(head)).order(ByteOrder.LITTLE_ENDIAN);
            return b.getInt(0) == 0x46464952 ? (int) (b.getInt(40) * 1000L / b.getInt(28)) : null;   // "RIFF"; data size / byte rate
        } catch (IOException | IndexOutOfBoundsException e) {
            return null;
        }
    }

    /**
     * The phone's network, as the start's steps name it: "wifi" (the shop's network, or "wifi SSID" another one it
     * joins), "mobile" (4G) or "offline"; the system tells the apps with its sticky broadcasts.
     */
    public static void network(String step) {
        Application app = RuntimeEnvironment.getApplication();
        boolean wifi = step.startsWith("wifi");
        if (wifi) {
            joined(step.length() > 5 ? step.substring(5).trim() : SSID);
        }
        NetworkInfo active = step.equals("offline") ? null : wifi ? info(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED)
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(active);
        for (NetworkInfo.State s : wifi ? new NetworkInfo.State[] {NetworkInfo.State.CONNECTING, NetworkInfo.State.CONNECTED}
                : new NetworkInfo.State[] {NetworkInfo.State.DISCONNECTED}) {
            app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
                    .putExtra(WifiManager.EXTRA_NETWORK_INFO, info(ConnectivityManager.TYPE_WIFI, s)));
        }
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, active == null));
    }

    private static NetworkInfo info(int type, NetworkInfo.State state) {
        return ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.valueOf(state.name()), type, 0, true, state);
    }

    /** The Wi-Fi's connection: the network, this machine's address, and DHCP's (its broadcast address is loopback). */
    private static void joined(String ssid) {
        WifiManager wm = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        config.SSID = "\"" + ssid + "\"";
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setNetworkId(wm.addNetwork(config));
        shadowOf(info).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf(wm).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100007F;   // 127.0.0.1
        dhcp.netmask = -1;
        shadowOf(wm).setDhcpInfo(dhcp);
    }
}
