/*
 * Parses a program-playback response. From "data", a "program" object becomes programBean and a
 * "songs" array becomes songList, with one SongBean per element in order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayProgramBean extends BaseBean<PlayProgramBean> {

	private static final long serialVersionUID = -5396814565615074031L;

	public Result result;

	public ProgramBean programBean;

	public List<SongBean> songList;

	@Override
	public PlayProgramBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataOBj = inputJsonObj.optJSONObject("data");
			if (dataOBj != null) {
				JSONObject programJsonObj = dataOBj.optJSONObject("program");
				if (programJsonObj != null) {
					programBean = new ProgramBean();
					programBean.parseJSON(programJsonObj, context);
				}
				JSONArray listArr = dataOBj.optJSONArray("songs");
				// songList stays null when "songs" is absent and is empty for an empty array.
				if (listArr != null) {
					songList = new ArrayList<SongBean>();
					int len = listArr.length();
					for (int i = 0; i < len; i++) {
						SongBean albumBean = new SongBean();
						// getJSONObject throws if an element is not an object, abandoning the rest
						// of the list.
						albumBean.parseJSON(listArr.getJSONObject(i), context);
						songList.add(albumBean);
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
