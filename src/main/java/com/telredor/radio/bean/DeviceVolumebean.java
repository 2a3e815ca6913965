/*
 * Reads a device's volume from the response's "data" object, plus its maximum and minimum when
 * given, all kept as strings.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class DeviceVolumebean extends BaseBean<DeviceVolumebean>{

	private static final long serialVersionUID = 1L;
	public String volume;
	public String max_volume;
	public String min_volume;
	
	@Override
	public DeviceVolumebean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		
		if(inputJsonObj!=null){
			// "data" and "volume" are required and throw if absent. max_volume and min_volume stay
			// null when their keys are missing.
			JSONObject data = inputJsonObj.getJSONObject("data");
			volume = data.getString("volume");
			if(data.has("max_volume"))
				max_volume = data.getString("max_volume");
			if(data.has("min_volume"))
				min_volume = data.getString("min_volume");
		}
		
		return this;
	}

	@Override
	public String toJSON() {
		
		return null;
	}

}
