/*
 * Parses a version-check reply: err goes into result, and the object at data.version is passed to
 * a new VersionBean.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/** 
 * 更新
 */
public class VersionUpdateBean extends BaseBean<VersionUpdateBean>{

    private static final long serialVersionUID = 8154333401299868258L;
    
    public Result result;
	public VersionBean versionBean;
	
	@Override
	public VersionUpdateBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
		if(null != jsonObj){
			result = new Result();
			result.err = jsonObj.optString("err");
			
			JSONObject dataObj = jsonObj.optJSONObject("data");
			// versionBean is created only when both data and data.version are objects. Otherwise
			// it stays null while result is still set, so callers can read err alone.
			if (null != dataObj) {
                JSONObject versionObj = dataObj.optJSONObject("version");
                if (null != versionObj) {
                    versionBean = new VersionBean();
                    versionBean.parseJSON(versionObj, context);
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
