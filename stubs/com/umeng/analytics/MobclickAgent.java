// Stand-in for Umeng's com.umeng.analytics.MobclickAgent (analytics SDK, not served): records and sends nothing.
package com.umeng.analytics;

import android.content.Context;

import java.util.Map;

/**
 * All seven methods have empty bodies, unlike Umeng's SDK, which tracks sessions, pages and
 * events.
 */
public class MobclickAgent {

    public enum EScenarioType {
        E_UM_NORMAL
    }

    public static void setScenarioType(Context context, EScenarioType type) {
    }

    public static void openActivityDurationTrack(boolean open) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String pageName) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onEvent(Context context, String eventId, Map<String, String> attributes) {
    }
}
