/*
 * Parses a list of phone folders: each object in the "data" array gives its "dir_name" to dirList,
 * in order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 手机文件夹json解析
 * 
 */
public class PlayPlanDirBean extends BaseBean<PlayPlanDirBean> {

	private static final long serialVersionUID = 1L;

	public Result result;

	public String[] dirList;

	@Override
	public PlayPlanDirBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			// getJSONArray throws if "data" is missing or not an array.
			JSONArray dataobj = inputJsonObj.getJSONArray("data");
			if (dataobj != null) {
				// 数组比目录数多留一个位置
				dirList = new String[dataobj.length() + 1];
				// The loop fills only the first length entries, so the extra last slot stays null.
				for (int i = 0; i < dataobj.length(); i++) {
					dirList[i] = dataobj.optJSONObject(i).getString("dir_name");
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
