/*
 * Copies one album record's flat JSON fields into public fields, reading keys straight from the
 * given object with no err or data wrapper; toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class AlbumBean extends BaseBean<AlbumBean>{
	public String salbum_id; 
	public String jujing_id; 
	public String salbum_name; 
	public String release_date ; 
	public int    tags;		 
	public String artist_name;
	public int    song_num; 	
	public int    play_num; 	
	public int    artist_id; 
	public int    status; 	
	public int    _type; 		
	public String pic_url; 
	public String set_new_time;

	/**
	 * Missing keys become empty strings or 0 through optString and optInt, and a null input leaves
	 * every field as it was.
	 */
	public AlbumBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			salbum_id 		= inputJsonObj.optString("salbum_id");
			jujing_id 		= inputJsonObj.optString("jujing_id");
			salbum_name 	= inputJsonObj.optString("salbum_name");
			release_date 	= inputJsonObj.optString("release_date");
			// tags, the counts, artist_id, status and _type are read as ints, so a non-numeric
			// value gives 0.
			tags 			= inputJsonObj.optInt("tags");
			artist_name 	= inputJsonObj.optString("artist_name");
			song_num 		= inputJsonObj.optInt("song_num");
			play_num 		= inputJsonObj.optInt("play_num");
			artist_id 		= inputJsonObj.optInt("artist_id");
			status 			= inputJsonObj.optInt("status");
			_type 			= inputJsonObj.optInt("_type");
			pic_url 		= inputJsonObj.optString("pic_url");
			set_new_time 	= inputJsonObj.optString("set_new_time");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}
}
