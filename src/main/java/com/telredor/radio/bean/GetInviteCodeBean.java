/*
 * Parses an invite-code response, keeping the top-level "err" in result and the invite code and
 * link from "data"; toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/***
 * 获取邀请码
 * 
 * */
public class GetInviteCodeBean extends BaseBean<GetInviteCodeBean> {

	private static final long serialVersionUID = 1L;

	public String code;
	public String url;

	public Result result;

	@Override
	public GetInviteCodeBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// err is set before this; code and url stay null without a "data" object.
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			if (dataObj != null) {
				// Inside "data", a missing code or url key gives an empty string rather than null.
				code = dataObj.optString("code");
				url = dataObj.optString("url");
			}
		}

		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
