/*
 * Parses a program-detail response. From "data", a "songs" object gives total, size and a "lists"
 * array of SongBean entries. The same "data" object is also parsed as a ProgramBean for the
 * program's own fields. from_channel_id is never touched by parsing and changes only through its
 * setter.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramDetailBean extends BaseBean<ProgramDetailBean> {
	private static final long serialVersionUID = 1L;

	public Result result;

	/** 从哪个频道跳转过来的信息 */
	private String from_channel_id="";

	public int size;

	public int total;

	public List<SongBean> list;

	public ProgramBean programBean; // 程序信息

	@Override
	public ProgramDetailBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataOBj = inputJsonObj.optJSONObject("data");
			if (dataOBj != null) {
				JSONObject songObj = dataOBj.optJSONObject("songs");
				if (songObj != null) {
					total = songObj.optInt("total");
					size = songObj.optInt("size");
					JSONArray array = songObj.optJSONArray("lists");
					if (array != null) {
						list = new ArrayList<SongBean>();
						int len = array.length();
						for (int i = 0; i < len; i++) {
							SongBean songBean = new SongBean();
							songBean.parseJSON(array.optJSONObject(i), context);
							list.add(songBean);
						}
					}
				}
				// programBean is created whenever "data" exists, even if it holds no program keys.
				// In that case most of its fields take ProgramBean's "" and 0 fallbacks.
				programBean = new ProgramBean();
				programBean.parseJSON(dataOBj, context);
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

	public void setFrom_channel_id(String from_channel_id) {
		this.from_channel_id = from_channel_id;
	}

	public String getFrom_channel_id() {
		return from_channel_id;
	}
}
