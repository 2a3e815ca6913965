/*
 * Reads the reply to a VIP code scan: err goes into result, and uname, days and msgcode come from
 * data. vip_expires is treated as seconds, and timeConvert turns it into an hours string rounded
 * to half-hour steps. data must be an object, since it is read without a null check.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.math.BigDecimal;

import org.json.JSONObject;

public class VipScanCodeBean  extends BaseBean<VipScanCodeBean>{
	private static final long serialVersionUID = 1L;

	public Result result;
	public String uname;
	public String days;
	public String msgcode;
	public String vip_expires;

	@Override
	public VipScanCodeBean parseJSON(JSONObject jsonObj, Context context)throws Exception {
		if(null != jsonObj){
			result = new Result();
			result.err = jsonObj.optString("err");
			
			JSONObject data = jsonObj.optJSONObject("data");
			uname = data.optString("uname");
			days = data.optString("days");
			msgcode = data.optString("msgcode");
			vip_expires = timeConvert(data.optInt("vip_expires"));
			
 		}
		return this;
	}
	
	//时间转换
	private String timeConvert(int remaining_time){
		
		String time;
		// Adds 180 seconds before dividing, then truncates to one decimal. Example: 5400 gives
		// 5580 / 3600 = 1.55, which is cut to 1.5.
		double qq = (remaining_time + 180.0) / 3600.0;//秒转化为小时保留一位小数
		BigDecimal big = new BigDecimal(qq);
		double more = big.setScale(1, BigDecimal.ROUND_DOWN).doubleValue();
		String ss = String.valueOf(more);// 转字符串
		String[] timepoint = ss.split("\\.");// 按照"."分割时间 如，0.0,2.3...
		int timeone = Integer.parseInt(timepoint[0]);
		int timesecond = Integer.parseInt(timepoint[1]);
		int timethree;
		if(remaining_time == 0 || remaining_time == 0.0){time = "0.0";}
		else{
			// A tenth digit of 1 to 5 becomes .5, and 6 to 9 moves up to the next whole hour.
			// Examples: 4000 seconds gives 1.1 and returns "1.5"; 6000 gives 1.7 and returns
			// "2.0".
			if(timesecond <= 5)
			{
				if(timesecond == 0){timethree = 0;}
				else{timethree = 5;}
			}else {timethree = 0;timeone++;}//小数部分大于5，整数加1

			// Below half an hour, any positive input becomes "0.5". Both 1000 seconds (0.3) and
			// 100 seconds (0.0, with qq about 0.08) return "0.5". Zero is caught earlier and
			// returns "0.0".
			if(more < 0.5){
				if(more != 0.0 && more != 0.0)
				{more = 0.5;}
				else if(qq < 0.5 && qq > 0)
				{more = 0.5;}
				else{more = 0.0;}
				time = String.valueOf(more);
			}else{
				 time = String.valueOf(timeone) + "." + String.valueOf(timethree);
			}
		}
		return time;
	}
	
	@Override
	public String toJSON() {
		return null;
	}

}
