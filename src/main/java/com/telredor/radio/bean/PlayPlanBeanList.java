/*
 * Parses a play-plan listing. The "data" object holds a "playDir" array whose dir_name values
 * become playDirList, and a "playList" array whose objects each become a PlayPlanBean in
 * playPlanBeanList, both kept in response order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * json解析
 * 
 */
public class PlayPlanBeanList extends BaseBean<PlayPlanBeanList> {

	private static final long serialVersionUID = 1L;

	public Result result;

	public ArrayList<String> playDirList;

	public ArrayList<PlayPlanBean> playPlanBeanList;

	@Override
	public PlayPlanBeanList parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataObj = inputJsonObj.optJSONObject("data");
			if (dataObj != null) {
				// getJSONArray throws JSONException if "playDir" is absent or not an array, which
				// also stops playList from being read.
				JSONArray arrayDir = dataObj.getJSONArray("playDir");
				if (arrayDir != null) {
					playDirList = new ArrayList<String>();
					for (int i = 0; i < arrayDir.length(); i++) {
						// A missing "dir_name" makes getString throw.
						playDirList.add(i, arrayDir.optJSONObject(i).getString("dir_name"));
					}
				}
				JSONArray arrayPlan = dataObj.getJSONArray("playList");
				if (arrayPlan != null) {
					playPlanBeanList = new ArrayList<PlayPlanBean>();
					for (int i = 0; i < arrayPlan.length(); i++) {
						PlayPlanBean playPlanBean = new PlayPlanBean();
						// A missing key in any element makes PlayPlanBean.parseJSON throw, which
						// ends the whole parse.
						playPlanBean.parseJSON(arrayPlan.optJSONObject(i), context);
						playPlanBeanList.add(playPlanBean);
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
