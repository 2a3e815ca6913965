/*
 * Parses hardware IDs and their expiry dates from the response's "data" array into two
 * index-aligned lists, with the top-level "err" kept in result.
 */
package com.telredor.radio.bean;

import android.content.Context;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/****
 * 解析硬件ID列表
 * 
 * 
 * */
public class HardWareBeanList extends BaseBean<HardWareBeanList> {

	// 用来存储硬件ID列表 
	public ArrayList<String> hardWareIDList;
	// 用来存储对应硬件ID的到期时间
	public  ArrayList<String> hardWareExpiredList;
	public Result result;

	@Override
	public HardWareBeanList parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONArray listArr = inputJsonObj.optJSONArray("data");
			// Both lists are created only for a non-empty array and otherwise stay null.
			if (listArr != null && listArr.length() > 0) {
				hardWareIDList = new ArrayList<String>();
				hardWareExpiredList = new ArrayList<String>();
				int len = listArr.length();
				for (int i = 0; i < len; i++) {
					JSONObject list = listArr.getJSONObject(i);
					String device_id = list.getString("device_id");
					String expired = list.getString("expired");
					SimpleDateFormat df = new SimpleDateFormat("yyyy年MM月dd日");
					// "expired" is treated as epoch seconds: appending "000" makes milliseconds,
					// e.g. "1500000000" → 1500000000000. The result is then formatted as
					// yyyy年MM月dd日 in the default time zone. A non-numeric value throws
					// NumberFormatException.
					Long time = new Long(expired + "000");
					String date = df.format(time);
					Log.e("id", device_id);
					hardWareIDList.add(device_id);
					hardWareExpiredList.add(date);
				}
			}

		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
