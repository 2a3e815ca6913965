/*
 * Collects id and name pairs from the response's "data" array into list as
 * HardWareDeviceChannelInfo objects; toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 硬件频道列表信息
 * 
 * */
public class HardWareDeviceChannelListInfo extends BaseBean<HardWareDeviceChannelListInfo> {

	private static final long serialVersionUID = 1L;

	/**
	 * Never cleared, so a second parse into the same instance appends to the earlier entries.
	 */
	public List<HardWareDeviceChannelInfo> list = new ArrayList<HardWareDeviceChannelInfo>();
	
	@Override
	public HardWareDeviceChannelListInfo parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if(inputJsonObj!=null){
			JSONArray array = inputJsonObj.optJSONArray("data");
			if(array!=null){
				for(int i = 0;i<array.length();i++){
					// Each element must be an object, or getJSONObject throws. Missing keys give
					// empty strings.
					JSONObject obj = array.getJSONObject(i);
					HardWareDeviceChannelInfo hardWareDeviceChannelInfo = new HardWareDeviceChannelInfo();
					// The channel id comes from the element's "id" key.
					hardWareDeviceChannelInfo.setChannel_id(obj.optString("id"));
					hardWareDeviceChannelInfo.setChannel_name(obj.optString("channel_name"));
					list.add(hardWareDeviceChannelInfo);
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
