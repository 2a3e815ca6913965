/*
 * Reads the first hardware entry of the response's "data" array: its device id, its optional
 * binding time and its expiry, all kept as raw strings, with "err" kept in result.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 解析硬件ID及其绑定和到期时间
 * 
 * 
 * */
public class HardWareInfoBean extends BaseBean<HardWareInfoBean> {

	private static final long serialVersionUID = 1L;

	public String hardWareID;
	public String startTime;
	public String endTime;

	public Result result;

	@Override
	public HardWareInfoBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONArray dataObj = inputJsonObj.optJSONArray("data");
			// "data" must be a non-empty array, and only element 0 is read. device_id and expired
			// are required.
			hardWareID = dataObj.getJSONObject(0).getString("device_id");
			if(dataObj.getJSONObject(0).has("bin_time")){
				startTime = dataObj.getJSONObject(0).getString("bin_time");
			}
			endTime = dataObj.getJSONObject(0).getString("expired");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
