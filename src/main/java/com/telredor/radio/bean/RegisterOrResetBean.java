/*
 * Parses the reply to registration or a password reset, putting err into result and the data
 * field, as a string, into code; a missing data gives an empty code.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 注册或者修改密码后的bean
 *
 */
public class RegisterOrResetBean extends BaseBean<RegisterOrResetBean>{


	private static final long serialVersionUID = 9054333401299868258L;
	public Result result;
	public String code;
	@Override
	public RegisterOrResetBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			code = inputJsonObj.optString("data");
		}
		return this;
	}
	@Override
	public String toJSON() {
		return null;
	}

}
