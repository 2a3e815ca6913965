/*
 * Turns an alarm-clock response into a label string and a seven-slot day mask, and reads the alarm
 * time and channel id from the same data object.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class AlarmClockDataBean extends BaseBean<AlarmClockDataBean>{
	private static final long serialVersionUID = 1L;
	public String week = "";
	public String time = "";
	public String chanel_id = "";
	public boolean listFlag[] = { false, false, false, false, false, false, false }; // 当天选中用于闹钟的显示

	public AlarmClockDataBean parseJSON(JSONObject inputJsonObj, Context context)throws Exception {
		if (inputJsonObj != null) {
				// getJSONObject throws a JSONException when data is missing or is not an object.
				JSONObject obj = inputJsonObj.getJSONObject("data");
				if(obj != null){
					if(obj.has("week")){
						String week1 = obj.getString("week");
						// Codes 1 to 7 map to slots 0 to 6, e.g. "1,3" gives week "周一 周三 " and
						// sets slots 0 and 2; other codes are skipped, and a repeated code flips
						// its slot back while adding its label again.
						String[] strRepeatArr = week1.split(",");
						for (String str : strRepeatArr) {
							if ("1".equals(str)) {
								week += "周一 ";
								listFlag[0] = !listFlag[0];
							} else if ("2".equals(str)) {
								week += "周二 ";
								listFlag[1] = !listFlag[1];
							} else if ("3".equals(str)) {
								week += "周三 ";
								listFlag[2] = !listFlag[2];
							} else if ("4".equals(str)) {
								week += "周四 ";
								listFlag[3] = !listFlag[3];
							} else if ("5".equals(str)) {
								week += "周五 ";
								listFlag[4] = !listFlag[4];
							} else if ("6".equals(str)) {
								week += "周六 ";
								listFlag[5] = !listFlag[5];
							} else if ("7".equals(str)) {
								week += "周日 ";
								listFlag[6] = !listFlag[6];
							}
						}
						// These two fields are read only when week exists; otherwise both stay
						// empty strings.
						time = obj.optString("time");
						chanel_id = obj.optString("chanel_id");	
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
