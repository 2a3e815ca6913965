/*
 * Reports whether this app's process is anything other than foreground, and blurs a bitmap by
 * passing it to FastBlur.doBlur with 8 or 20. isBackground scans the running processes for the one
 * named after the package and checks its importance.
 */
package com.torvofen.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.List;

/**
 * 应用前后台判断, 图片模糊
 */
public class PublicUtil {

	/** 本应用的进程是否不在前台 */
	public static boolean isBackground(Context context) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo info : processes) {
				if (info.processName.equals(context.getPackageName())) {
					return info.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
				}
			}
		}
		// No process list, or no entry named after the package, counts as background.
		return true;
	}

	/** 模糊图片(旧系统) */
	public static Bitmap blurImageAmeliorate(Bitmap bmp) {
		return FastBlur.doBlur(bmp, 8, false);
	}

	/** 模糊图片 */
	public static Bitmap blurBitmapOne(Bitmap bitmap, Context context) {
		return FastBlur.doBlur(bitmap, 20, false);
	}
}
