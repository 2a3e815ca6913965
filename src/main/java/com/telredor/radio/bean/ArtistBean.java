/*
 * Copies one artist record's flat JSON fields into public fields, reading keys straight from the
 * given object with no err or data wrapper; toJSON returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class ArtistBean extends BaseBean<ArtistBean>{
	private static final long serialVersionUID = 1L;
	public String artist_id;	 
	public String jujing_id;	
	public String zh_name;	 
	public String en_name;	 
	public String country;	
	public int    sex; 		
	public String birthday;	
	public String bloodtype; 
	public String Constellation;
	public String description;
	public int    salbum_num;
	public int    song_num; 
	public int    status; 	
	public int    _type; 		
	public String pic_url; 	

	@Override
	public ArtistBean parseJSON(JSONObject inputJsonObj, Context context)throws Exception {
		// optString and optInt turn missing keys into empty strings or 0, so absent fields never
		// make parsing fail; a null input changes nothing.
		if (inputJsonObj != null) {
			artist_id 		= inputJsonObj.optString("artist_id");
			jujing_id 		= inputJsonObj.optString("jujing_id");
			zh_name 		= inputJsonObj.optString("zh_name");
			en_name 		= inputJsonObj.optString("en_name");
			country 		= inputJsonObj.optString("country");
			sex 			= inputJsonObj.optInt("sex");
			birthday 		= inputJsonObj.optString("birthday");
			bloodtype 		= inputJsonObj.optString("bloodtype");
			// JSON key lookup is case-sensitive, so only the capitalised "Constellation" key is
			// matched.
			Constellation 	= inputJsonObj.optString("Constellation");
			description 	= inputJsonObj.optString("description");
			salbum_num 		= inputJsonObj.optInt("salbum_num");
			song_num 		= inputJsonObj.optInt("song_num");
			status 			= inputJsonObj.optInt("status");
			_type 			= inputJsonObj.optInt("_type");
			pic_url 		= inputJsonObj.optString("pic_url");
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}
}
