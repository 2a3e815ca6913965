/*
 * Parses a channel list whose data is itself an array: err goes into a Result, and each element
 * becomes a ChannelBean appended to lists.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChannelList extends BaseBean<ChannelList>{
	private static final long serialVersionUID = -5060040004497565491L;
	public Result result;
	/**
	 * Starts empty, so it is non-null even when data is absent; a present data array replaces it.
	 */
	public ArrayList<ChannelBean> lists = new ArrayList<ChannelBean>();
	public int total = 0;
	public int size = 0;

	@Override
	public ChannelList parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
				result = new Result();
				result.err = inputJsonObj.optString("err");
				JSONArray data = inputJsonObj.optJSONArray("data"); 
				if (data != null) {
					lists= new ArrayList<ChannelBean>();
					int count = data.length();
					for (int i = 0; i < count; i++) {
						ChannelBean channel = new ChannelBean();
						// A non-object element reaches ChannelBean.parseJSON as null, which leaves
						// that bean's fields null.
						channel.parseJSON	(data.optJSONObject(i), context);
						lists.add(channel);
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
