package com.ralnozo.core.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralnozo.core.application.BaseApplication;

/**
 * The signed-in user's store (file "lava_user"): the saved token (UserInfoUtil writes it) and,
 * keyed by page URL, whether a web page may come from the cache (1) or not (-1).
 */
public class UserPreferencesUtils {

    static final String KEY_USER_TOKEN = "key_user_token";

    private static final String FILE = "lava_user";

    private static UserPreferencesUtils instance;

    private final SharedPreferences sp;

    private UserPreferencesUtils(Context context) {
        sp = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public static synchronized void init() {
        instance = new UserPreferencesUtils(BaseApplication.getContext());
    }

    public static synchronized UserPreferencesUtils getInstance() {
        if (instance == null) {
            init();
        }
        return instance;
    }

    /**
     * The saved token of the signed-in user, "" when none.
     */
    public String getUserToken() {
        return sp.getString(KEY_USER_TOKEN, "");
    }

    void setUserToken(String token) {
        sp.edit().putString(KEY_USER_TOKEN, token).apply();
    }

    public int getInt(String key, int defValue) {
        return sp.getInt(key, defValue);
    }

    public void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    /**
     * Forgets every page flag, keeping the token.
     */
    void clearPageFlags() {
        SharedPreferences.Editor editor = sp.edit();
        for (String key : sp.getAll().keySet()) {
            if (!KEY_USER_TOKEN.equals(key)) {
                editor.remove(key);
            }
        }
        editor.apply();
    }
}
