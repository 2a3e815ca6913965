package com.ralnozo.core.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date formatting and day stepping (local time zone).
 */
public class TimeUtils {

    private static final long DAY = 24L * 60 * 60 * 1000;

    /**
     * "yyyy-MM-dd HH:mm:ss", as the device reports its times.
     */
    public static String milliseconds2String2(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(millis));
    }

    /** The same time one day earlier. */
    public static long getPreviousDay(long millis) {
        return addDays(millis, -1);
    }

    /** The same time one day later. */
    public static long getNextDay(long millis) {
        return addDays(millis, 1);
    }

    private static long addDays(long millis, int days) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }

    /**
     * The date of a "yyyy-MM-dd..." time in the given pattern, e.g. ("2019-03-05 10:00",
     * "yyyy/MM/dd") gives "2019/03/05"; a time that starts with no such date is given back as it is.
     */
    public static String formatDateInYearMonthDay(String time, String pattern) {
        if (time == null || time.length() < 10) {
            return time;
        }
        SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        in.setLenient(false);
        try {
            Date date = in.parse(time.substring(0, 10));
            return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
        } catch (ParseException e) {
            return time;
        }
    }
}
