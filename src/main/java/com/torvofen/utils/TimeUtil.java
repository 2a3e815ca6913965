/*
 * getTime formats a count of seconds as mm:ss, and getCurrentTime gives the milliseconds since
 * midnight, cut to whole minutes.
 */
package com.torvofen.utils;

import java.util.Calendar;

public class TimeUtil {
	
	public static String getTime(int seconds) {
		// Whole hours are dropped: 3725 s leaves 3725 % 3600 = 125, giving "02:05".
		int min = seconds % 3600 / 60;
		int sec = seconds % 3600 % 60;

		String minute = "";
		String second = "";

		// Negative input gives negative remainders that skip padding: -5 yields "00:-5".
		if (min >= 0 && min <= 9) {
			minute = "0" + min;
		} else {
			minute = min + "";
		}

		if (sec >= 0 && sec <= 9) {
			second = "0" + sec;
		} else {
			second = sec + "";
		}

		return minute + ":" + second;
	}

	/**
	 * return current time of day in milliseconds, to the minute
	 * 
	 * @return
	 */
	public static long getCurrentTime() {
		long ret = 0;
		Calendar cal = Calendar.getInstance();

		int hour = cal.get(Calendar.HOUR_OF_DAY);
		int min = cal.get(Calendar.MINUTE);
		int second = cal.get(Calendar.SECOND);

		LogUtil.i("time++", hour + "  " + min + "   " + second);

		// Seconds are read but not counted. At 14:30:45 the result is 14*3600000 + 30*60000 =
		// 52200000, and the largest value fits in an int.
		ret = hour * 1000 * 60 * 60 + min * 1000 * 60;

		return ret;
	}
}
