/*
 * Converts a value in any TypedValue unit to pixels with the context's display metrics; 10 dp at
 * density 2 gives 20.0, unrounded.
 */
package com.torvofen.utils;

import android.content.Context;
import android.util.TypedValue;

/**
 * 尺寸单位换算为像素
 */
public class DimensionPixelUtil {

	/** unit 为 TypedValue.COMPLEX_UNIT_* */
	public static float getDimensionPixelSize(int unit, float value, Context context) {
		return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
	}
}
