/*
 * Adds or removes a home-screen shortcut by broadcasting the launcher's install or uninstall
 * action. Both build the shortcut's target with launchIntent, a MAIN/LAUNCHER intent aimed at an
 * activity class. Removal names the shortcut by the app's label and targets the calling activity.
 */
package com.torvofen.utils;

import android.app.Activity;
import android.content.Intent;

/**
 * 桌面快捷方式: 通过桌面程序的广播添加、删除
 */
public class ShortCut {

	private static final String ACTION_INSTALL = "com.android.launcher.action.INSTALL_SHORTCUT";
	private static final String ACTION_UNINSTALL = "com.android.launcher.action.UNINSTALL_SHORTCUT";

	/** 为 launchActivity 创建快捷方式, 图标 iconRes, 名称 nameRes */
	public static void createShortCut(Activity activity, int iconRes, int nameRes, Activity launchActivity) {
		Intent shortcut = new Intent(ACTION_INSTALL);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, activity.getString(nameRes));
		// Asks the launcher not to add a second shortcut when one with this name already exists.
		shortcut.putExtra("duplicate", false);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(launchActivity));
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(activity, iconRes));
		activity.sendBroadcast(shortcut);
	}

	/** 删除本应用的快捷方式 */
	public static void delShortcut(Activity activity) {
		Intent shortcut = new Intent(ACTION_UNINSTALL);
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME,
				activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString());
		shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent(activity));
		activity.sendBroadcast(shortcut);
	}

	private static Intent launchIntent(Activity activity) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		// Targets the given activity's runtime class in its own package, so the shortcut opens
		// that exact screen.
		intent.setClassName(activity, activity.getClass().getName());
		return intent;
	}
}
