package com.ralnozo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnozo.core.application.BaseApplication;

/**
 * The app's settings and playback state (file "lava_settings"). A missing string reads as "", a
 * missing int as 0.
 */
public class SharedPreferencesUtils {

    /** Playback was paused by the user; MusicService's CMD_START resumes only when it is false. */
    public static final String KEY_PAUSE = "key_pause";
    /** Downloads are held because the user declined the mobile network. */
    public static final String IS_PAUSE = "is_pause";
    /** What the player plays (a PlayType name). */
    public static final String KEY_PLAY_TYPE = "key_play_type";
    /** The id of the list (folder, DJ, channel...) that the playing program list came from. */
    public static final String KEY_PROGRAM_PLAY_PARENT_ID = "key_program_play_parent_id";
    public static final String KEY_IS_SHOW_SWITCH_PLAY_ACTION = "key_is_show_switch_play_action";
    /** 1 switch to the new list now, 2 add it after the current one. */
    public static final String KEY_SWITCH_PLAY_ACTION = "key_switch_play_action";
    public static final String KEY_NETWORK_IS_MOBILE_PLAY = "key_network_is_mobile_play";
    public static final String KEY_NETWORK_IS_MOBILE_DOWNLOAD = "key_network_is_mobile_download";
    public static final String KEY_TRAFFIC_ALERT = "key_traffic_alert";

    private static final String FILE = "lava_settings";

    private static SharedPreferencesUtils instance;

    private final SharedPreferences sp;

    private SharedPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized SharedPreferencesUtils getInstance() {
        if (instance == null) {
            instance = new SharedPreferencesUtils(BaseApplication.getContext());
        }
        return instance;
    }

    public boolean isContainKey(String key) {
        return sp.contains(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    public void setString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key, boolean defValue) {
        return sp.getBoolean(key, defValue);
    }

    public void setBoolean(String key, boolean value) {
        sp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return sp.getInt(key, 0);
    }

    public void setInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
