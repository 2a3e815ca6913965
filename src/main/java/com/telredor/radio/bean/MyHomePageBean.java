/*
 * Parses a home-page response whose "data" array is read by position. Element 0 fills
 * userPAlbumsListBean, element 1 fills programList1 and element 3 fills programList2, while
 * element 2 and any later ones are skipped. Each chosen element is wrapped as {"data": element}
 * before being handed to its bean's parseJSON.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 主页数据校验
 * 
 */
public class MyHomePageBean extends BaseBean<MyHomePageBean> {

	private static final long serialVersionUID = 1L;

	public Result result;

	public UserPAlbumsListBean userPAlbumsListBean;

	public ProgramList programList1;

	public ProgramList programList2;

	@Override
	public MyHomePageBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {

			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONArray array = inputJsonObj.optJSONArray("data");
			if (array != null) {
				for (int i = 0; i < array.length(); i++) {
					if (i == 0) {
						// A non-object element at a used index leaves that field null.
						JSONObject radioJson1 = array.optJSONObject(i);
						if (radioJson1 != null) {
							// Wrapping the element under a "data" key gives it the same envelope
							// shape as a full response, minus "err".
							String radioData = "{ \"data\":" + radioJson1.toString() + "}";
							userPAlbumsListBean = new UserPAlbumsListBean();
							userPAlbumsListBean.parseJSON(new JSONObject(radioData), context);
						}
					} else if (i == 1) {
						JSONObject radioJson2 = array.optJSONObject(i);
						if (radioJson2 != null) {
							String radioData = "{ \"data\":" + radioJson2.toString() + "}";
							programList1 = new ProgramList();
							programList1.parseJSON(new JSONObject(radioData), context);
						}

					} else if (i == 3) {
						JSONObject radioJson4 = array.optJSONObject(i);
						if (radioJson4 != null) {
							String radioData = "{ \"data\":" + radioJson4.toString() + "}";
							programList2 = new ProgramList();
							programList2.parseJSON(new JSONObject(radioData), context);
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

}
