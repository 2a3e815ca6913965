/*
 * Parses a login response: "err" goes into a new Result, and the "data" object supplies luid, an
 * optional utype and remaining_time, and a "user" object passed to UserBean. remaining_time
 * arrives as seconds and timeConvert rewrites it as hours in half-hour steps.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.math.BigDecimal;

import org.json.JSONObject;

/**
 * 
 * 登陆数据校验
 * 
 */
public class LoginResultBean extends BaseBean<LoginResultBean> {

	private static final long serialVersionUID = 8154333401299868258L;

	public Result result;

	public String luid;

	public UserBean userBean;

	public int utype = -1;

	public String remaining_time;

	@Override
	public LoginResultBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject data = inputJsonObj.optJSONObject("data");
			if (data != null) {
				luid = data.optString("luid");
				if (data.has("utype")) {
					utype = data.optInt("utype");
				}
				if (data.has("remaining_time")) {
					remaining_time = data.optString("remaining_time");
					// Non-numeric text throws NumberFormatException out of parseJSON. Zero or less
					// becomes "0.0" without calling timeConvert.
					int time = Integer.parseInt(remaining_time);
					if(time <= 0){
						remaining_time = "0.0";
					}else{
						remaining_time = timeConvert(time);
					}
				}
				
				JSONObject jsonObj = data.optJSONObject("user");
				if (jsonObj != null) {
					userBean = new UserBean();
					userBean.parseJSON(jsonObj, context);
				}
			}
		}
		return this;
	}

	/** 将剩余秒数换算为以半小时为单位的小时数 */
	private String timeConvert(int remaining_time){
		// Adds 180 s before truncating to tenths: 5000 s gives 5180/3600 ≈ 1.439, so f1 is 1.4.
		double time = (remaining_time+180.0)/3600;
		double f1 = new BigDecimal(time).setScale(1,BigDecimal.ROUND_DOWN).doubleValue(); 
		String strTime[] = String.valueOf(f1).split("\\.");	
		int leftTime = Integer.parseInt(strTime[0]);
		int rightTime = Integer.parseInt(strTime[1]);
			String f2 = null;
		if(remaining_time == 0||remaining_time==0.0){
			f2 = "0.0";
		}else{
			// A tenths digit of 1 to 5 becomes 5, and 6 to 9 carries into the next hour: 1.4 gives
			// "1.5", 1.7 gives "2.0".
			if(rightTime <=5){
				if(rightTime ==0){
					rightTime = 0;
				}else
					rightTime = 5;
			}else{
				rightTime = 0;
				leftTime++;
			}
			
			// Any positive time under half an hour reports "0.5". For example, 1000 s truncates to
			// 0.3 and 100 s truncates to 0.0, but both give "0.5".
			if(f1 <0.5){
				if(f1 != 0&&f1 != 0.0){
					f1 = 0.5;
				}
				else{
					if(time <0.5&&time>0){
						f1 = 0.5;
					}else{
						f1 = 0.0;
					}
				}
				f2 = String.valueOf(f1);
			}else{
				f2 = String.valueOf(leftTime)+"."+String.valueOf(rightTime);
			}
		}
		return f2;
	}
	@Override
	public String toJSON() {
		return null;
	}

}
