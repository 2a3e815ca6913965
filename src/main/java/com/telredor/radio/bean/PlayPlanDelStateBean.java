/*
 * Parses the reply to deleting a play plan: "err" goes into a new Result and the "result" boolean
 * from "data" goes into flag.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class PlayPlanDelStateBean extends BaseBean<PlayPlanDelStateBean> {

	public Result result;

	public boolean flag;

	@Override
	public PlayPlanDelStateBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			// getBoolean throws if "result" is missing or is neither a boolean nor a
			// "true"/"false" string.
			flag = dataObj.getBoolean("result");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
