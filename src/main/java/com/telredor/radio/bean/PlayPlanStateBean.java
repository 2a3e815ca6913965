/*
 * Parses a play-plan state reply whose "data" value is itself a boolean. That boolean is stored in
 * flag, alongside "err" in a new Result.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 
 * 播放计划json解析
 * 
 */
public class PlayPlanStateBean extends BaseBean<PlayPlanStateBean> {

	private static final long serialVersionUID = 6919981266007245346L;

	public Result result;

	public boolean flag;

	@Override
	public PlayPlanStateBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// getBoolean throws when "data" is missing or not boolean-like.
			flag = inputJsonObj.getBoolean("data");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
