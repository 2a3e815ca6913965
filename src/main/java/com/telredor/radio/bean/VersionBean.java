/*
 * Holds update details (update, newv, url, info) as strings read from one flat object: the object
 * that VersionUpdateBean finds at data.version.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/** 
 * 更新
 */
public class VersionBean extends BaseBean<VersionBean>{

    private static final long serialVersionUID = 1L;
    
    public String update = "";
	public String newv = "";
	public String url = "";
	public String info = "";

	public VersionBean() {
		
	}

	@Override
	public VersionBean parseJSON(JSONObject jsonObj, Context context) {
		// Fields start as empty strings and stay that way if jsonObj is null.
		if(null != jsonObj){
			this.update = jsonObj.optString("update");
			this.newv = jsonObj.optString("newv");
			this.url = jsonObj.optString("url");
			this.info = jsonObj.optString("info");
		}
		return this;
	}
	
    @Override
    public String toJSON() {
        return null;
    }
		
}
