/*
 * Turns the "ok" value of the response's "data" object into the boolean flag.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class GetPlayStateBean extends BaseBean<GetPlayStateBean>{

	private static final long serialVersionUID = 1L;

	/**
	 * Defaults to true, and any "ok" value other than "1" or "0" leaves it unchanged.
	 */
	public boolean flag = true;
	
	@Override
	public GetPlayStateBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if(inputJsonObj!=null){
			// "data" must be present, since it is used without a null check.
			JSONObject data = inputJsonObj.optJSONObject("data");
			String ok = data.optString("ok");
			// 0 表示 off   1 表示 on
			if("1".equals(ok)){
				flag = true;
			} else if("0".equals(ok)){
				flag = false;
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
