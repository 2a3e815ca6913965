/*
 * Parses a remaining-time response, keeping "utype" and converting "remaining_time" seconds into
 * an hours string that timeConvert rounds to half hours.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.math.BigDecimal;

import org.json.JSONObject;

public class GetRemainingTimeBean extends BaseBean<GetRemainingTimeBean> {

	private static final long serialVersionUID = 1L;

	public String utype;
	public String remaining_time;

	public Result result;

	@Override
	public GetRemainingTimeBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			// "data" must be present. A missing remaining_time reads as 0 and becomes "0.0".
			utype = dataObj.optString("utype");
			remaining_time = timeConvert(dataObj.optInt("remaining_time"));
		}
		return this;
	}

	private String timeConvert(int remaining_time) {
		String text = null;
		// Adds 180 seconds before converting to hours, e.g. 5400 s gives 5580 / 3600 = 1.55 h.
		double time = (remaining_time + 180.0) / 3600;
		BigDecimal data = new BigDecimal(time);
		// Truncates to one decimal (1.55 → 1.5), and the string is then split into its whole and
		// tenths parts.
		double roundedTime = data.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
		String strTime = String.valueOf(roundedTime);
		String[] str = strTime.split("\\.");
		int leftTime = Integer.parseInt(str[0]);
		int rightTime = Integer.parseInt(str[1]);
		if (remaining_time == 0 || remaining_time == 0d) {
			text = "0.0";
		} else {
			// Tenths 1–5 become 5, and 6–9 roll into the next hour: 1.5 stays "1.5", while 1.8
			// becomes "2.0".
			if (rightTime <= 5) {
				if (rightTime == 0) {
					rightTime = 0;
				} else {
					rightTime = 5;
				}
			} else {
				leftTime += 1;
				rightTime = 0;
			}
			// Below half an hour, any positive time shows as "0.5", e.g. 600 s → 780 / 3600 ≈ 0.22
			// → "0.5".
			if (roundedTime < Double.valueOf(0.5d)) {
				if(roundedTime == 0 || roundedTime == 0d){
				    if(time  < Double.valueOf(0.5d) && time > 0.0d){
				    	roundedTime = 0.5;
                    }else{
                    	roundedTime = 0.0;
                    }
					
				} else{
					roundedTime = 0.5;
				}
				text = String.valueOf(roundedTime);
			} else {
				text = String.valueOf(leftTime) + "." + String.valueOf(rightTime);
			}
		}

		return text;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
