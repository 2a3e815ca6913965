/*
 * Holds one play plan read from a single plan object; PlayPlanBeanList builds one for each
 * "playList" element. It keeps no Result.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class PlayPlanBean extends BaseBean<PlayPlanBean> {

	private static final long serialVersionUID = -3598194975321122110L;

	/**计划名称*/
	public String plan_name;
	
	public String uid;
	
	public String create_time;
	
	public String open;
	
	public String play_repeat;
	
	public String play_interval;
	
	public String play_folder;
	
	public String plan_id;
	
	
	@Override
	public PlayPlanBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			// getString throws JSONException when any of the eight keys is missing, and it turns
			// numbers or booleans into their string form. A throw leaves the later fields unset.
			create_time = inputJsonObj.getString("create_time");
			open = inputJsonObj.getString("open");
			plan_id = inputJsonObj.getString("plan_id");
			plan_name = inputJsonObj.getString("plan_name");
			play_folder = inputJsonObj.getString("play_folder");
			play_interval = inputJsonObj.getString("play_interval");
			play_repeat = inputJsonObj.getString("play_repeat");
			uid = inputJsonObj.getString("uid");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
