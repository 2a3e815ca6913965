/*
 * Keeps the top-level "err" in result and the "result" string from the response's "data" object in
 * flag.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class HardWareStateBean extends BaseBean<HardWareStateBean>{

	public String flag;
	public Result result;
	@Override
	public HardWareStateBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if(inputJsonObj!=null){
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			// "data" and its "result" key are both required.
			flag = dataObj.getString("result");
		}
		
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
