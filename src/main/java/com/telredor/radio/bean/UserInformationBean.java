/*
 * Unwraps a user-info reply: "err" goes into result, and the "data" object is passed, with the
 * same context, to a new UserBean.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/** 
 * 用户信息Bean
 */
public class UserInformationBean extends BaseBean<UserInformationBean>{

    private static final long serialVersionUID = 651806136931463985L;

    public Result result = null;
	public UserBean userBean;
	
	@Override
	public UserInformationBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
		if(null != jsonObj){
			//error info
			result = new Result();
			result.err = jsonObj.optString("err");
			
			JSONObject dataObj = jsonObj.optJSONObject("data");
			// userBean stays null when data is missing or not an object, while result is still
			// set, so callers need to check userBean before using it.
			if (null != dataObj) {
				userBean = new UserBean();
				userBean.parseJSON(dataObj, context);
			}
		}
		return this;
	}

    @Override
    public String toJSON() {
        return null;
    }

		
}
