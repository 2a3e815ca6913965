/*
 * Binds the push user id to the logged-in account on a new thread; a failed call is only printed
 * and never reaches the caller.
 */
package com.telredor.radio.receiver;

import android.content.Context;
import android.text.TextUtils;

import com.telredor.radio.net.LanbeliaNetLib;

/**
 * 推送相关: 把推送的设备号绑定到当前登录的用户
 */
public class Utils {

	/** 在后台把推送 user id 绑定到当前用户; 没有推送 id 时什么也不做 */
	public static void bindDeviceOfPush(final Context context, final String pushUserId) {
		if (TextUtils.isEmpty(pushUserId)) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					LanbeliaNetLib.getInstance(context).bindDeviceOfPush(pushUserId);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
