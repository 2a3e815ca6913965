package com.ralnozo.core.utils;

import com.ralnozo.core.utils.log4j.Log4j4Lava;

/**
 * Writes caught exceptions to the log file (Log4j4Lava) and to the console.
 */
public class ExceptionUtil {

    private static final String TAG = "ExceptionUtil";

    public static void printExceptionStackTrace(Throwable e) {
        if (e == null) {
            return;
        }
        e.printStackTrace();
        Log4j4Lava.e(TAG, String.valueOf(e), e);
    }

    /**
     * An uncaught exception of the given thread.
     */
    public static void printThrowableStackTrace(Thread thread, Throwable e) {
        if (e == null) {
            return;
        }
        e.printStackTrace();
        Log4j4Lava.e(TAG, "uncaught in " + (thread == null ? "?" : thread.getName()) + ": " + e, e);
    }
}
