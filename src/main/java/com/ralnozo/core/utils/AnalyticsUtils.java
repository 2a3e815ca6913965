/*
 * Forwards a screen's resume and pause to Umeng's MobclickAgent; every onResume needs its matching
 * onPause for the page session to be counted.
 */
package com.ralnozo.core.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

/**
 * Page session analytics (Umeng) of each screen.
 */
public class AnalyticsUtils {

    public static void onResume(Context context) {
        MobclickAgent.onResume(context);
    }

    public static void onPause(Context context) {
        MobclickAgent.onPause(context);
    }
}
