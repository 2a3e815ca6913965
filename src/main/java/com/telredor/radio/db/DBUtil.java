/*
 * Builds content URIs under the radio provider's authority with the given string as the path, and
 * makes the radio-type and all-channel URIs once when the class loads.
 */
package com.telredor.radio.db;

import android.content.ContentResolver;
import android.net.Uri;

public class DBUtil {
	private static final String TAG = "DBUtil";
	private static final Uri RADIO_TYPE_URI;
	private static final Uri ALL_CHANNEL_URI;

	static {
		RADIO_TYPE_URI = build("radio_type/");
		ALL_CHANNEL_URI = build("all_channels/");
	}

	public static Uri build(String path) {
		Uri.Builder builder = new Uri.Builder();
		builder.scheme(ContentResolver.SCHEME_CONTENT);
		builder.authority("com.telredor.radio.provider");
		builder.path(path);
		return builder.build();
	}

}
