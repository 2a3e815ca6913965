/*
 * doBlur copies the pixels into an int array and, in each round, blurs horizontally into a scratch
 * array and vertically back. It then writes the result into the bitmap. boxBlur keeps running
 * channel sums per line, so each pixel costs the same whatever the radius.
 */
package com.torvofen.utils;

import android.graphics.Bitmap;

/**
 * 图片模糊: 水平、竖直两遍均值模糊, 各做三次(近似高斯模糊)
 */
public class FastBlur {

	/**
	 * @param radius 模糊半径(像素), 小于1时原图返回
	 * @param canReuseInBitmap 为 true 时直接改写传入的可变图片
	 */
	public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		Bitmap bitmap;
		if (canReuseInBitmap && sentBitmap.isMutable()) {
			bitmap = sentBitmap;
		} else {
			// A copy is made when reuse is refused or the source is immutable, leaving the
			// caller's bitmap untouched.
			bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		if (radius < 1) {
			// Even when returning early, the result is a copy if one was made above.
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		int[] tmp = new int[w * h];
		// Each round ends with the result back in pix, so tmp is free for the next round.
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, w, h, radius, true);
			boxBlur(tmp, pix, w, h, radius, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/** 一行(或一列)内以 2*radius+1 个像素的均值代替每个像素, 边缘取最近的像素 */
	private static void boxBlur(int[] in, int[] out, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int window = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int a = 0, r = 0, g = 0, b = 0;
			// Primes the window for pixel 0; indices below 0 repeat the edge pixel, so radius 2
			// sums p0, p0, p0, p1, p2.
			for (int i = -radius; i <= radius; i++) {
				int p = in[index(line, clamp(i, len), w, horizontal)];
				// Alpha uses >>> so the top byte is read unsigned.
				a += p >>> 24; r += (p >> 16) & 0xff; g += (p >> 8) & 0xff; b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				// Integer division truncates; a sum of 1277 over a window of 5 gives 255.
				out[index(line, i, w, horizontal)] = ((a / window) << 24) | ((r / window) << 16)
						| ((g / window) << 8) | (b / window);
				// Slides the window one step, adding the pixel entering on the right and dropping
				// the one leaving on the left, both clamped to the line.
				int add = in[index(line, clamp(i + radius + 1, len), w, horizontal)];
				int del = in[index(line, clamp(i - radius, len), w, horizontal)];
				a += (add >>> 24) - (del >>> 24);
				r += ((add >> 16) & 0xff) - ((del >> 16) & 0xff);
				g += ((add >> 8) & 0xff) - ((del >> 8) & 0xff);
				b += (add & 0xff) - (del & 0xff);
			}
		}
	}

	private static int clamp(int i, int len) {
		return i < 0 ? 0 : i >= len ? len - 1 : i;
	}

	private static int index(int line, int i, int w, boolean horizontal) {
		return horizontal ? line * w + i : i * w + line;
	}
}
