/*
 * Converts dp to pixels: 10 dp at density 1.5 becomes (int)(15 + 0.5) = 15.
 */
package com.torvofen.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class MathUtil {

	/** dp 转 px */
	public static int dip2px(Context context, int dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}
}
