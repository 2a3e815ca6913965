/*
 * Vibrates once for the given milliseconds through the activity's vibrator service, and does
 * nothing when the device has none.
 */
package com.lanbelia.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;

/**
 * 手机震动
 */
public class VibratorUtil {

	/** 震动 milliseconds 毫秒 */
	public static void Vibrate(Activity activity, long milliseconds) {
		Vibrator vib = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
		if (vib != null) {
			vib.vibrate(milliseconds);
		}
	}
}
