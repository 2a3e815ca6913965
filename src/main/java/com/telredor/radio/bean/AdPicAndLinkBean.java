/*
 * Reads an ad response: the err string goes into a fresh Result, and url, pic_url and path come
 * from the nested data object; toJSON always returns null.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class AdPicAndLinkBean extends BaseBean<AdPicAndLinkBean>{
	private static final long serialVersionUID = 8584356267861166974L;
	public Result result;
	public String path; 
	public String pic_url;
	public String url; 

	@Override
	public AdPicAndLinkBean parseJSON(JSONObject inputJsonObj, Context context)
			throws Exception {
		if(inputJsonObj != null){
				result = new Result();
				result.err = inputJsonObj.optString("err");
				// When data is absent, the three link fields keep their previous values, which are
				// null on a new bean.
				JSONObject dataObj = inputJsonObj.optJSONObject("data");
				if (dataObj != null) {
					url = dataObj.optString("url");
					pic_url = dataObj.optString("pic_url");
					path = dataObj.optString("path");
				}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
