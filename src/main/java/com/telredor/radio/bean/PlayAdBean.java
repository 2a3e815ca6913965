/*
 * Parses an ad response: "data" supplies per_count and an "ads" array. Each element becomes an Ad
 * holding its ad, img and link strings and is logged at error level.
 */
package com.telredor.radio.bean;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 
 * 广告
 * 
 */
public class PlayAdBean extends BaseBean<PlayAdBean> {

	private static final long serialVersionUID = -1383741122938189335L;

	public Result result;

	/**
	 * Starts as an empty array, so ads is non-null even when "data" or "ads" is absent.
	 */
	public Ad[] ads = new Ad[]{};

	public int per_count = 0;

	@Override
	public PlayAdBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject dataJSON = inputJsonObj.optJSONObject("data");
			if (dataJSON != null) {
				per_count = dataJSON.optInt("per_count");
				
				JSONArray adArr = dataJSON.optJSONArray("ads");
				
				if(adArr != null){
					int len = adArr.length();
					ads = new Ad[len];
					for (int i = 0; i < len; i++) {
						JSONObject ad = adArr.optJSONObject(i);
						// optString yields "" for any missing key.
						ads[i] = new Ad(ad.optString("ad"), ad.optString("img"), ad.optString("link"));
						
						Log.e("ad", ad.optString("ad") + " " + ad.optString("img") + " " + ad.optString("link"));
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

	/**
	 * Inner non-static class, so each Ad carries a reference to its enclosing PlayAdBean.
	 */
	public class Ad {
		public String ad, img, link;

		public Ad(String ad, String img, String link) {
			this.ad = ad;
			this.img = img;
			this.link = link;
		}
		
	}

}
