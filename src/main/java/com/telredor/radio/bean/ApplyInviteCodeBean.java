/*
 * Reads an invite-code response: err goes into a Result, and uname plus a remaining time come from
 * data; timeConvert turns the time from seconds into an hours string in half-hour steps.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.math.BigDecimal;

import org.json.JSONObject;

public class ApplyInviteCodeBean extends BaseBean<ApplyInviteCodeBean> {
	private static final long serialVersionUID = 1L;
	public String uname; // 姓名
	public String remaining_time; // 剩余时间
	public Result result; // 错误码

	@Override
	public ApplyInviteCodeBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			if (dataObj != null) {
				uname = dataObj.optString("uname");
				remaining_time = timeConvert(dataObj.optInt("remaining_time"));
			}
		}
		return this;
	}
	
	/**
	 * 时间转化（秒 -> 小时，按0.5取整）
	 */
	private String timeConvert(int remaining_time) {
		String f;
		String[] strTime;
		int leftTime;
		int rightTime;
		// Adds 180 seconds, converts to hours and truncates to one decimal; e.g. 5400 gives
		// 5580/3600 = 1.55, which truncates to 1.5.
		double time = remaining_time + 60 * 3.0;
		double f1 = new BigDecimal(time / 3600).setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
		strTime = String.valueOf(f1).split("\\.");
		leftTime = Integer.parseInt(strTime[0]);
		rightTime = Integer.parseInt(strTime[1]);
		// 0.0转化为整数
		if (remaining_time == 0 || remaining_time == 0.0) {
			f = "0.0";
		} else {
			// Tenths of 1 to 5 become .5, and tenths of 6 to 9 carry to the next hour; e.g. 6300
			// gives 1.8, which becomes "2.0".
			if (rightTime <= 5) {
				if (rightTime == 0) {
					rightTime = 0;
				} else {
					rightTime = 5;
				}
			} else {
				leftTime ++;
				rightTime = 0;
			}
			// 小于0.5的组装
			if (f1 < 0.5) {
				// Positive values under 0.5 print as "0.5", e.g. 600 seconds gives 0.2 and then
				// "0.5"; an input of 0 has already returned "0.0".
				if (f1 != 0.0 && f1 != 0.0) {
					f1 = 0.5;
				} else {
					if (time / 3600 < 0.5 && time / 3600 > 0.0) {
						f1 = 0.5;
					} else {
						f1 = 0.0;
					}
				}
				f = String.valueOf(f1);
			} else {
				f = String.valueOf(leftTime) + "." + String.valueOf(rightTime);
			}
		}
		return f;
	}

	@Override
	public String toJSON() {
		return null;
	}
}
