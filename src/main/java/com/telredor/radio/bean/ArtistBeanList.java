/*
 * Parses a paged artist response: err goes into a Result, size and total come from data, and each
 * element of data.lists becomes an ArtistBean kept in artistList in order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ArtistBeanList extends BaseBean<ArtistBeanList>{

	public Result result; 	
	public int    size; 		
	public int    total; 		
	public List<ArtistBean> artistList; 

	@Override
	public ArtistBeanList parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
				result = new Result();
				result.err      = inputJsonObj.optString("err");
				JSONObject dataOBj = inputJsonObj.optJSONObject("data");
				if (dataOBj != null) {
					size = dataOBj.optInt("size");
					total = dataOBj.optInt("total");
					JSONArray listArr = dataOBj.optJSONArray("lists");
					if (listArr != null) {
						// artistList stays null when data or lists is missing and is empty for an
						// empty array; a non-object element makes getJSONObject throw.
						artistList = new ArrayList<ArtistBean>();
						int len = listArr.length();
						for (int i = 0; i < len; i++) {
							ArtistBean artistBean = new ArtistBean();
							artistBean.parseJSON	(listArr.getJSONObject(i), context);
							artistList.add(artistBean);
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
