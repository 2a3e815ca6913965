/*
 * Wraps one private SharedPreferences file in a single instance made on first use. Each getter
 * returns the given default when the key is absent, and each put writes through apply(), so the
 * new value can be read at once while the disk write happens in the background.
 */
package com.ralnozo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnozo.core.application.BaseApplication;

/**
 * Settings that outlive a log-out (file "dongdong"): the API host "NetWrokHost", the accepted
 * agreement, the current scene, the last VIP-days notice.
 */
public class DongDongSpUtils {

    private static final String FILE = "dongdong";

    private static DongDongSpUtils instance;

    private final SharedPreferences sp;

    private DongDongSpUtils(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads calling it first cannot each build an instance.
     */
    public static synchronized DongDongSpUtils getInstance() {
        if (instance == null) {
            instance = new DongDongSpUtils(BaseApplication.getContext());
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    /**
     * As with any SharedPreferences getter, a key stored under another type throws
     * ClassCastException instead of returning the default.
     */
    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }
}
