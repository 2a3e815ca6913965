/*
 * Copies one channel record's JSON fields into String fields, all read with optString so missing
 * keys become empty strings; two UI flags are kept outside parsing.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class ChannelBean extends BaseBean<ChannelBean> {
	private static final long serialVersionUID = 1L;	
	public String channel_id;
	public String radio_id;		 
	public String radio_name;	  
	public String channel_name;	
	public String recommend;
	public String pub_time;	
	public String status;     
	public String pic_url;   
	public String program_num;
	/**
	 * isCheck and isLongCheck start false, and parseJSON never touches them, so reparsing keeps
	 * the current selection.
	 */
	public boolean isCheck =false;	// 选中标记
	public boolean isLongCheck =false; // ui选中标记

	@Override
	public ChannelBean parseJSON(JSONObject inputJsonObj, Context context)throws JSONException {
		// A null input returns the bean unchanged; status and program_num stay text rather than
		// numbers.
		if(inputJsonObj!=null){
				channel_id 	    = inputJsonObj.optString("channel_id");
				radio_id        = inputJsonObj.optString("radio_id");		 
				radio_name 	    = inputJsonObj.optString("radio_name");	  
				channel_name 	= inputJsonObj.optString("channel_name");	
				recommend 	    = inputJsonObj.optString("recommend");
				pub_time        = inputJsonObj.optString("pub_time");	
				status 	        = inputJsonObj.optString("status");    
				pic_url         = inputJsonObj.optString("pic_url");   
				program_num 	= inputJsonObj.optString("program_num");
		} 
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}
}
