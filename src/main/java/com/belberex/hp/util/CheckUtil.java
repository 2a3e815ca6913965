package com.belberex.hp.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Checks of pairing payloads.
 */
public class CheckUtil {

	/** Whether the text is a JSON object (keys and values may be unquoted, as in the device QR payload). */
	public static boolean isJson(String text) {
		if (text == null) {
			return false;
		}
		try {
			new JSONObject(text);
			return true;
		} catch (JSONException e) {
			return false;
		}
	}
}
