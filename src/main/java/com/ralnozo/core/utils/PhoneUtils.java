package com.ralnozo.core.utils;

import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;

import com.ralnozo.core.application.BaseApplication;

/**
 * The device as the play logs name it, and phone number checks.
 */
public class PhoneUtils {

    private static final String KEY_DEVICE_ID = "key_device_id";

    /**
     * Reads the device id (Android id) once and saves it; getDeviceId gives it from then on.
     */
    public static void setDeviceId() {
        String id = Settings.Secure.getString(BaseApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        SharedPreferencesUtils.getInstance().setString(KEY_DEVICE_ID, id == null ? "" : id);
    }

    public static String getDeviceId() {
        if (!SharedPreferencesUtils.getInstance().isContainKey(KEY_DEVICE_ID)) {
            setDeviceId();
        }
        return SharedPreferencesUtils.getInstance().getString(KEY_DEVICE_ID);
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static boolean isPhoneNum(String s) {
        return StringUtils.isMobiPhoneNum(s);
    }

    /** Whether the device shows an on-screen navigation bar. */
    public static boolean checkDeviceHasNavigationBar() {
        Resources res = BaseApplication.getContext().getResources();
        int id = res.getIdentifier("config_showNavigationBar", "bool", "android");
        return id > 0 && res.getBoolean(id);
    }
}
