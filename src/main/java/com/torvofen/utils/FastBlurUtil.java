/*
 * Downloads an image with 10 second timeouts, decodes it, shrinks it by scale and blurs the small
 * copy with FastBlur. A network error is printed and gives null, as does an image that cannot be
 * decoded.
 */
package com.torvofen.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载网络图片并模糊(在子线程中调用)
 */
public class FastBlurUtil {

	/**
	 * @param scale 图片先缩小为 1/scale 再模糊, 同时作为模糊半径
	 * @return 模糊后的图片, 下载失败时为 null
	 */
	public static Bitmap GetUrlBitmap(String url, int scale, Context context) {
		Bitmap origin;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10 * 1000);
			conn.setReadTimeout(10 * 1000);
			InputStream in = null;
			try {
				in = conn.getInputStream();
				origin = BitmapFactory.decodeStream(in);
			} finally {
				if (in != null) {
					in.close();
				}
				conn.disconnect();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
		if (origin == null) {
			return null;
		}
		// A scale below 1 counts as 1, and each side stays at least 1 px; a 300x200 image at scale
		// 8 becomes 37x25.
		int s = Math.max(1, scale);
		Bitmap small = Bitmap.createScaledBitmap(origin, Math.max(1, origin.getWidth() / s),
				Math.max(1, origin.getHeight() / s), true);
		// Reuse is allowed, so the scaled bitmap is blurred in place when it is mutable.
		return FastBlur.doBlur(small, s, true);
	}
}
