/*
 * Debounces clicks with one shared static timestamp, so the three methods block each other. A
 * method returns true, and records the current time, only when more than its own interval has
 * passed since the last accepted click.
 */
package com.ralnozo.core.utils.status;

public class SinglerClickUntils {
	private static long mLastClickTime = 0;

	public static long nnnnnn = 0;

	public static final long TIME_INTERVAL = 3000L;

	public static final long TIME_INTERVAL2 = 900L;

	/**
	 * 防止快速点击
	 */

	public static boolean singleClick() {
		long time = System.currentTimeMillis();
		if (time - SinglerClickUntils.mLastClickTime > TIME_INTERVAL) {
			SinglerClickUntils.mLastClickTime = time;
			return true;
		}
		return false;
	}

	public static boolean singleDeviceClick() {
		long time = System.currentTimeMillis();
		if (time - SinglerClickUntils.mLastClickTime > 4000) {
			SinglerClickUntils.mLastClickTime = time;
			return true;
		}
		return false;
	}

	public static boolean singleClick2() {
		long time = System.currentTimeMillis();
		// With 900 ms, a click at 1000 after one accepted at 0 passes, while one at 800 is
		// rejected.
		if (time - SinglerClickUntils.mLastClickTime > TIME_INTERVAL2) { // 防止重复点击
			SinglerClickUntils.mLastClickTime = time;
			return true;
		}
		return false;
	}

}
