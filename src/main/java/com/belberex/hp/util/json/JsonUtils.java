package com.belberex.hp.util.json;

import org.json.JSONObject;

import java.util.Map;

/**
 * JSON helpers of the pairing protocol.
 */
public class JsonUtils {

	/** The map as a JSON object text. */
	public static String map2JsonString(Map<String, ?> map) {
		return new JSONObject(map).toString();
	}
}
