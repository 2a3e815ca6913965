/*
 * Static file helpers. readBitmap gives null when it cannot read, and the write helpers print any
 * I/O failure and return normally, so callers cannot tell a failed write from a successful one.
 */
package com.torvofen.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件读写: 图片缓存、追加文本
 */
public class FileTools {

	/** 读取图片, 文件不存在或无法解码时为 null */
	public static Bitmap readBitmap(String path) {
		// A null path and a missing file both give null.
		if (path == null || !new File(path).exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(path);
	}

	/** 把图片写入 dir/name, 扩展名为 .png 时存 PNG, 否则存 JPEG */
	public static void writeBitmap(String dir, String name, Bitmap bitmap) {
		if (bitmap == null) {
			return;
		}
		File folder = new File(dir);
		// The result of mkdirs is ignored; if the folder cannot be made, opening the stream fails
		// and is printed.
		folder.mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(new File(folder, name));
			// The check ignores letter case, so photo.PNG is saved as PNG; any other name, even
			// .webp, becomes JPEG.
			Bitmap.CompressFormat format = name.toLowerCase().endsWith(".png")
					? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
			// Quality 100; the PNG format ignores the quality value.
			bitmap.compress(format, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/** 在文件末尾追加文本 */
	public static void writeFileAppend(String path, String content) {
		FileWriter writer = null;
		try {
			// true opens the file in append mode, creating it if absent.
			writer = new FileWriter(path, true);
			writer.write(content);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (writer != null) {
				try {
					writer.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
