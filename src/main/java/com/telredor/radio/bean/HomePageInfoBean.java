/*
 * Parses a personal home-page response from its "data" object, with "err" kept in result. It reads
 * the name, email and avatar URL, maps sex to a display word and reformats the birthday with 年月日.
 * It also collects the linked third-party accounts.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 个人主页信息
 * 
 * */
public class HomePageInfoBean extends BaseBean<HomePageInfoBean> {

	private static final long serialVersionUID = 1L;
	public String uname;
	public String email;
	public String sex;
	public String birthday;
	public String purl;
	public ArrayList<ThirdName> thirdList;

	public Result result;

	/**
	 * Creating the list here keeps thirdList non-null even when parsing finds no accounts.
	 */
	public HomePageInfoBean() {
		thirdList = new ArrayList<ThirdName>();
	}

	@Override
	public HomePageInfoBean parseJSON(JSONObject inputJsonObj, Context context)
			throws JSONException {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			if (dataObj != null) {
				uname = dataObj.optString("uname");
				email = dataObj.optString("email");
				sex = dataObj.optString("sex");
				// "0" and "1" map to 女 and 男; any other value, including a missing one, shows
				// 我不告诉你.
				if("0".equals(sex)){
					sex = "女";
				} else if("1".equals(sex)){
					sex = "男";
				} else {
					sex = "我不告诉你";
				}
				birthday = dataObj.optString("birthday");
				// 生日格式为 yyyyMMdd，缺失或过短时保持原样
				if(!"null".equals(birthday) && birthday.length() >= 6){
					birthday = birthday.substring(0, 4) + "年" + birthday.substring(4, 6) + "月"
							+ birthday.substring(6) + "日";
				}
				purl = dataObj.optString("purl");
				String thirdTemp = dataObj.optString("third");
			    // "third" is first read as text, so an empty result skips the list. When present,
			    // it must be a JSON array, or getJSONArray throws.
			    if(!"".equals(thirdTemp) && thirdTemp != null){
					JSONArray arrayDir = dataObj.getJSONArray("third");
				    if(arrayDir != null){
				    	for (int i = 0; i < arrayDir.length(); i++) {
					    	ThirdName thirdName = new ThirdName();
					    	thirdName.third_type = arrayDir.getJSONObject(i).optString("third_type");
					    	thirdName.nickname = arrayDir.getJSONObject(i).optString("nickname");
					    	thirdList.add(thirdName);
						}
				    }
			    }
			    
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

	public class ThirdName {
		public String third_type;
		public String nickname;
	}

}
