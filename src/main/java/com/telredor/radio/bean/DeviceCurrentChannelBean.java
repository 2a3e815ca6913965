/*
 * Reads the device's current channel from the response's "data" object into four string fields;
 * toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class DeviceCurrentChannelBean extends BaseBean<DeviceCurrentChannelBean>{

	private static final long serialVersionUID = 1L;
	public String channel_id;
	public String name;
	public String dj_name;
	public String id;
	
	@Override
	public DeviceCurrentChannelBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if(inputJsonObj!=null){
			// "data" must be present, since it is dereferenced without a check. Keys missing
			// inside it become empty strings.
			JSONObject data = inputJsonObj.optJSONObject("data");
			channel_id = data.optString("channel_id");
			name = data.optString("name");
			dj_name = data.optString("dj_name");
			id = data.optString("id");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
