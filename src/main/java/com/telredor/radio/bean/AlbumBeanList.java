/*
 * Parses a paged album response: err goes into a Result, size and total come from data, and each
 * element of data.lists becomes an AlbumBean in artistList, in array order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumBeanList extends BaseBean<AlbumBeanList>{
	public Result result;
	public int size;
	public int total;
	public List<AlbumBean> artistList;
	public AlbumBeanList parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
				result = new Result();
				result.err =  inputJsonObj.optString("err");
				JSONObject dataOBj = inputJsonObj.optJSONObject("data");
				if (dataOBj != null) {
					size = dataOBj.optInt("size");
					total = dataOBj.optInt("total");
					JSONArray listArr = dataOBj.optJSONArray("lists");
					if (listArr != null) {
						// artistList stays null when data or lists is absent; an empty lists array
						// gives an empty list.
						artistList = new ArrayList<AlbumBean>();
						int len = listArr.length();
						for (int i = 0; i < len; i++) {
							AlbumBean albumBean = new AlbumBean();
							// getJSONObject throws if an element is not an object, which ends the
							// parse with artistList only partly filled.
							albumBean.parseJSON	(listArr.getJSONObject(i), context);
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
