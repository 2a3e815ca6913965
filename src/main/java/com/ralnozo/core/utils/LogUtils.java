package com.ralnozo.core.utils;

import com.torvofen.utils.LogUtil;

/**
 * The core's log: LogUtil's tagged d/e/i/w (off until LogUtil.setDeBug(true)), plus untagged d/e
 * and v.
 */
public class LogUtils extends LogUtil {

    private static final String TAG = "Lava";

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void v(String tag, String msg) {
        d(tag, msg);
    }
}
