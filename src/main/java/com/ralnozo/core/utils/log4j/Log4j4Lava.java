package com.ralnozo.core.utils.log4j;

import android.util.Log;

import org.apache.log4j.Logger;

/**
 * Log lines that go both to logcat and to the log file that Log4jConfigure sets up (configured on
 * first use).
 */
public class Log4j4Lava {

    private static boolean configured;

    private static synchronized Logger logger(String tag) {
        if (!configured) {
            configured = true;
            Log4jConfigure.configure();
        }
        return Logger.getLogger(tag == null ? "Lava" : tag);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, "" + msg);
        logger(tag).debug(msg);
    }

    public static void d(String tag, String msg, Throwable tr) {
        Log.d(tag, "" + msg, tr);
        logger(tag).debug(msg, tr);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, "" + msg);
        logger(tag).error(msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        Log.e(tag, "" + msg, tr);
        logger(tag).error(msg, tr);
    }
}
