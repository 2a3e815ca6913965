/*
 * Reads an update-check reply, keeping "err" and the update, newv, url and info strings from the
 * object at data.version.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/**
 * 更新
 */
public class UpdateInfoBean extends BaseBean<UpdateInfoBean>{

    private static final long serialVersionUID = 650079445319814150L;

    public String err = "";
	public String update;
	public String newv;
	public String url;
	public String info;		

	@Override
	public UpdateInfoBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
		// jsonObj, data and data.version must all be present JSON objects, since each one is used
		// here without a null check.
		err = jsonObj.optString("err");
		JSONObject _versionInfo = jsonObj.optJSONObject("data")
			       .optJSONObject("version");
		update = _versionInfo.optString("update");
        newv = _versionInfo.optString("newv");
        url = _versionInfo.optString("url");
        info = _versionInfo.optString("info");
		return this;
	};

	@Override
	public String toJSON() {
		return null;
	}
			
}
