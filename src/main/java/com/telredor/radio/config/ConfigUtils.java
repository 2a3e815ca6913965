/*
 * Stores and reads per-user flags in the app's shared preferences through SharedPreferencesUtil.
 * There are three boolean switches, one per remaining-time band, and each defaults to true until
 * it is written. A band's reminder can therefore be marked as shown exactly once. Login and VIP
 * status are read from keys that are written elsewhere.
 */
package com.telredor.radio.config;

import android.content.Context;

import com.lanbelia.utils.SharedPreferencesUtil;

public class ConfigUtils {
    /**
     * Each band's getter and setter must use the same key, and a getter returns true for a key
     * that has never been written.
     */
    private static final String TRY_USE_HOUR_1 = "try_use_hour_1";
    private static final String TRY_USE_HOUR_5 = "try_use_hour_5";
    private static final String TRY_USE_HOUR_0 = "try_use_hour_0";


    public static boolean getTRY_USE_HOUR_1(Context context) {
        return  SharedPreferencesUtil.getInstance(context).getBoolean(TRY_USE_HOUR_1, true);
    }
    public static void setTRY_USE_HOUR_1(Context context,boolean is){
        SharedPreferencesUtil.getInstance(context).setBoolean(TRY_USE_HOUR_1, is);
    }

    public static boolean getTRY_USE_HOUR_5(Context context) {
        return  SharedPreferencesUtil.getInstance(context).getBoolean(TRY_USE_HOUR_5, true);
    }
    public static void setTRY_USE_HOUR_5(Context context,boolean is){
        SharedPreferencesUtil.getInstance(context).setBoolean(TRY_USE_HOUR_5, is);
    }
    public static boolean getTRY_USE_HOUR_0(Context context) {
        return  SharedPreferencesUtil.getInstance(context).getBoolean(TRY_USE_HOUR_0, true);
    }
    public static void setTRY_USE_HOUR_0(Context context,boolean is){
        SharedPreferencesUtil.getInstance(context).setBoolean(TRY_USE_HOUR_0, is);
    }

    /**
     * 判断用户是否登录
     *
     * @param context
     * @return true  is_user_login
     */
    public static boolean isLogin(Context context) {
        boolean login = false;
        login = SharedPreferencesUtil.getInstance(context).getBoolean("is_user_login", false);
        return login;
    }
    public static boolean isVip(Context context) {
        // Only a stored value of exactly 1 counts as VIP; any other number gives false.
        int vip = SharedPreferencesUtil.getInstance(context).getInt("IS_VIP");
        return vip==1;
    }

}
