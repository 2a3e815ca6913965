/*
 * Sign-up and login helpers: an email format check on the trimmed input and a blocking image
 * download.
 */
package com.telredor.radio.register;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Pattern;

/**
 * 注册与登录的工具: 邮箱格式检查, 下载图片
 */
public class Utils {

	private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

	/** 是否为邮箱地址; 空的不是 */
	public static boolean isEmailAddr(String email) {
		return !TextUtils.isEmpty(email) && EMAIL.matcher(email.trim()).matches();
	}

	/** 下载图片(在子线程中调用) */
	public static Bitmap getBitmap(String url) throws IOException {
		// Connect and read each time out after 10 seconds; stream and connection are closed in
		// finally even if decoding fails, and null means the data was not a decodable image.
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10 * 1000);
		conn.setReadTimeout(10 * 1000);
		InputStream in = null;
		try {
			in = conn.getInputStream();
			return BitmapFactory.decodeStream(in);
		} finally {
			if (in != null) {
				in.close();
			}
			conn.disconnect();
		}
	}
}
