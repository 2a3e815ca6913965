/*
 * Derives a numeric photo id from an image file's content and uploads the file to an UpYun bucket
 * under a path built from that id. getPhotoid calls getImageId, turns the id into a save key,
 * signs an upload policy and then uploads. The id is also kept in the photo_id field.
 */
package com.lanbelia.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.upyun.api.Uploader;
import com.upyun.api.utils.UpYunException;
import com.upyun.api.utils.UpYunUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class PictureUploadUtil {

	/**
	 * Lifetime of an upload policy: 50000 s (about 13.9 hours), added to the current epoch
	 * seconds at each upload.
	 */
	private static final long EXPIRATION = 50000L;

	private static final String BUCKET = "lavaimg";
	// api密匙
	private static final String TEST_API_KEY = "YOUR_UPYUN_API_KEY";

	private String photo_id = null;

	/**
	 * 获取图片唯一ID和上传图片
	 * 
	 * @param imagePath
	 *            需要获取唯一图片ID的图片路径
	 * @return String
	 */
	public String getPhotoid(Activity activity, String imagePath) {

		// The text after the last dot is taken as the file type, lower-cased, with jpeg mapped to
		// jpg.
		String[] name = imagePath.split("\\.");
		String type = name[name.length - 1];
		String path_key = getImageId(imagePath);
		type = type.toLowerCase();

		if (type.equals("jpeg")) {
			type = "jpg";
		}
		photo_id = path_key;
		try {
			String SAVE_KEY = "";
			// A negative id becomes its absolute value plus an X, e.g. -123456789 becomes
			// 123456789X, so the key holds no minus sign.
			if (!TextUtils.isEmpty(path_key) && Long.parseLong(path_key) < 0) {
				path_key = Long.toString(Math.abs(Long.parseLong(path_key)))
						+ "X";
			}
			if (!TextUtils.isEmpty(path_key)) {
				// The first six characters form two directory levels: 123456789X with type jpg
				// gives /123/456/123456789X.jpg.
				SAVE_KEY = "/" + path_key.substring(0, 3) + "/"
						+ path_key.substring(3, 6) + "/" + path_key + "."
						+ type;
			}

			String policy = UpYunUtils.makePolicy(SAVE_KEY,
					System.currentTimeMillis() / 1000L + EXPIRATION, BUCKET);

			// The signature covers the policy joined to the API key with an ampersand.
			String signature = UpYunUtils.signature(policy + "&" + TEST_API_KEY);
			Uploader.upload(policy, signature, BUCKET, imagePath);

		} catch (UpYunException e) {
			e.printStackTrace();
			return null;
		}

		// Returns the id in its original signed form rather than the X form used in the key; an
		// UpYunException returns null instead.
		return photo_id;
	}
	/**
	 * 获取图片ID
	 * 
	 * @param strpath
	 *            需要获取唯一图片ID的图片路径
	 * @return String
	 */
	public String getImageId(String strpath) {
		String[] name = strpath.split("\\.");
		String type = name[name.length - 1];
		type = type.toLowerCase();
		if (type.equals("jpeg")) {
			type = "jpg";
		}

		try {
			FileInputStream fis = new FileInputStream(new File(strpath));
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			int count = 0;
			byte[] buffer = new byte[1024];
			// The whole file is read into memory before it is hashed.
			while ((count = fis.read(buffer)) > 0) {
				baos.write(buffer, 0, count);
			}
			fis.close();

			byte[] imageDate = baos.toByteArray();

			MessageDigest md5 = MessageDigest.getInstance("MD5");
			byte[] md5Bytes = md5.digest(imageDate);

			long h = 0;
			long l = 0;
			// Packs the first 8 digest bytes big-endian into h, adding 256 to negative bytes so
			// each lies between 0 and 255 before shifting.
			for (int i = 0; i < 8; i++) {
				long b;
				if (md5Bytes[i] < 0) {
					b = md5Bytes[i] + 256;
				} else {
					b = md5Bytes[i];
				}

				h |= b << (8 * (7 - i));
			}
			for (int i = 8; i < 16; i++) {
				long b;
				if (md5Bytes[i] < 0) {
					b = md5Bytes[i] + 256;
				} else {
					b = md5Bytes[i];
				}

				l |= b << (8 * (15 - i));
			}

			// XORing the two 64-bit halves folds the 128-bit digest into one long.
			h = h ^ l;
			long ext = 0;
			if (type.equals("jpg")) {
				ext = 0;
			}
			if (type.equals("png")) {
				ext = 1;
			}
			if (type.equals("gif")) {
				ext = 2;
			}
			// The low two bits carry the type: jpg 0, png 1, gif 2 and any other type 0. For
			// example, with h = 15 and png, (15 & ~3) | 1 = 12 | 1 = 13.
			h = (h & (~3)) | ext;
			photo_id = Long.toString(h);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		// On a read or hash failure, photo_id keeps whatever value it held before.
		return photo_id;
	}

}
