/*
 * Parses a paged song list reply, reading data.size, data.total, an optional data.duration and
 * each object of data.lists into SongBean items in server order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SongBeanList extends BaseBean<SongBeanList> {

	public Result result;
	public int size;
	public int total;
	public List<SongBean> artistList;
	public long duration=0;

	@Override
	public SongBeanList parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataOBj = inputJsonObj.optJSONObject("data");
			if (dataOBj != null) {
				size = dataOBj.optInt("size");
				total = dataOBj.optInt("total");
				// duration is read only when the key exists, so an absent one keeps the earlier
				// value, which is 0 on a fresh bean.
				if(dataOBj.has("duration")){
					
					duration = dataOBj.optLong("duration");
				}
				JSONArray listArr = dataOBj.optJSONArray("lists");
				
				if (listArr != null) {
					// artistList stays null when there is no lists array. getJSONObject throws if
					// an element is not an object, and that JSONException ends the parse with the
					// list partly filled.
					artistList = new ArrayList<SongBean>();
					int len = listArr.length();

					for (int i = 0; i < len; i++) {
						SongBean albumBean = new SongBean();
						albumBean.parseJSON(listArr.getJSONObject(i), context);
						artistList.add(albumBean);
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
