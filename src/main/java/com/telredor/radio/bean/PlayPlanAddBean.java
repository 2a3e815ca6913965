/*
 * Parses the reply to adding a play plan into "err" plus two values from the "data" object.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 
 * 播放计划json解析
 * 
 */
public class PlayPlanAddBean extends BaseBean<PlayPlanAddBean> {

	private static final long serialVersionUID = 8584356267861166974L;

	public Result result;

	public boolean flag;

	public String playPlanId;

	@Override
	public PlayPlanAddBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// flag comes from the "data" object's "result" boolean and playPlanId from "lastid".
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			// Without "data", flag stays false and playPlanId stays null. A present object with
			// missing keys gives false and "" through optBoolean and optString.
			if (dataObj != null) {
				flag = dataObj.optBoolean("result");
				playPlanId = dataObj.optString("lastid");
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
