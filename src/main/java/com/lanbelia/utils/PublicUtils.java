/*
 * Static helpers with no shared state; each reads the system service or resource it needs on every
 * call. Both network helpers go through getActiveNetwork, so a missing ConnectivityManager, no
 * active network or a network not yet connected all count as offline.
 */
package com.lanbelia.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Calendar;

/**
 * 公用工具: 网络状态、版本号、MAC地址、星期与时段、软键盘、尺寸换算
 */
public class PublicUtils {

	/** 是否有可用网络 */
	public static boolean isNetworkAvailable(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		return info != null && info.isConnected();
	}

	/** 网络类型: "wifi", 移动网络的接入点名称(小写, 如 "cmnet"), 无网络时为 "" */
	public static String getNetType(Context context) {
		NetworkInfo info = getActiveNetwork(context);
		if (info == null || !info.isConnected()) {
			// An empty string stands for no connected network, so callers can compare with "wifi"
			// without a null check.
			return "";
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return "wifi";
		}
		// For a mobile network the extra info holds the access point name; it is lowercased with
		// the default locale, and a missing value also gives "".
		String apn = info.getExtraInfo();
		return apn == null ? "" : apn.toLowerCase();
	}

	private static NetworkInfo getActiveNetwork(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		return cm == null ? null : cm.getActiveNetworkInfo();
	}

	/** 应用版本名 */
	public static String getAppVersion(Context context) {
		return getAppVersionName(context);
	}

	/** 应用版本名, 取不到时为 "" */
	public static String getAppVersionName(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (Exception e) {
			return "";
		}
	}

	/** 本机Wi-Fi MAC地址, 取不到时为 "" */
	public static String getMacAddress(Context context) {
		try {
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			if (info != null && info.getMacAddress() != null) {
				return info.getMacAddress();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** 今天是星期几: 1=星期一 ... 7=星期日 */
	public static int getDayOfWeek() {
		int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
		// Calendar counts Sunday as 1 and Monday as 2, so Monday becomes 2 - 1 = 1 and Sunday is
		// mapped to 7.
		return day == Calendar.SUNDAY ? 7 : day - 1;
	}

	/**
	 * 当前时段: 1 早晨(5:00起) 2 上午(9:00) 3 中午(11:30) 4 下午(14:00) 5 傍晚(17:00) 6 晚上(19:00)
	 * 7 深夜(22:30至1:00) 8 凌晨(1:00至5:00)
	 */
	public static int getTimeId() {
		Calendar c = Calendar.getInstance();
		// Minutes since midnight: 14:05 gives 845, which falls in the afternoon band, 4.
		int minute = c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE);
		if (minute >= 5 * 60 && minute < 9 * 60) {
			return 1;
		} else if (minute >= 9 * 60 && minute < 11 * 60 + 30) {
			return 2;
		} else if (minute >= 11 * 60 + 30 && minute < 14 * 60) {
			return 3;
		} else if (minute >= 14 * 60 && minute < 17 * 60) {
			return 4;
		} else if (minute >= 17 * 60 && minute < 19 * 60) {
			return 5;
		} else if (minute >= 19 * 60 && minute < 22 * 60 + 30) {
			return 6;
		} else if (minute >= 60 && minute < 5 * 60) {
			return 8;
		}
		return 7;
	}

	/** 隐藏软键盘 */
	public static void hideSoftInputMode(Activity activity, View view) {
		// Does nothing without an activity or a view, because the keyboard is hidden from the
		// view's window token.
		if (activity == null || view == null) {
			return;
		}
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}

	/** dp 转 px */
	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/** 状态栏高度(px) */
	public static int getSystemStatusBarHeight(Context context) {
		int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
		// getIdentifier returns 0 when the framework has no such dimension, which gives 0 px.
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}
}
