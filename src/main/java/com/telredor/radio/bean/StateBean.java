/*
 * Parses a reply into its err code and the data field as a raw string, which is empty when data is
 * missing.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class StateBean extends BaseBean<StateBean>{

	public Result result;
	public String state;
	@Override
	public StateBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception{
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			state = inputJsonObj.optString("data");
		}
		return this;
	}
	

	@Override
	public String toJSON() {
		return null;
	}

}
