package com.ralnozo.core.utils;

import com.ralnozo.core.constant.Constants;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Server time and the times of the ad and plan answers ("yyyy-MM-dd HH:mm:ss").
 */
public class TimeUtilsV2 {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

    /**
     * Now on the server's clock: local time plus the offset that AppAccess.getServiceTime measured.
     */
    public static long getServiceTime() {
        return System.currentTimeMillis() + Constants.TIME_SERVER_LOCAL_D_VALUE;
    }

    /**
     * Milliseconds of a "yyyy-MM-dd HH:mm:ss" time (seconds or the whole time of day may be
     * missing); -1 for an empty or unreadable time.
     */
    public static long string2Millis(String time) {
        if (time == null || time.trim().isEmpty()) {
            return -1;
        }
        for (String pattern : PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            try {
                return format.parse(time.trim()).getTime();
            } catch (ParseException ignored) {
            }
        }
        return -1;
    }

    /** Whether both times fall on the same calendar day. */
    public static boolean isSameDay(long a, long b) {
        Calendar ca = Calendar.getInstance();
        ca.setTimeInMillis(a);
        Calendar cb = Calendar.getInstance();
        cb.setTimeInMillis(b);
        return ca.get(Calendar.YEAR) == cb.get(Calendar.YEAR)
                && ca.get(Calendar.DAY_OF_YEAR) == cb.get(Calendar.DAY_OF_YEAR);
    }
}
