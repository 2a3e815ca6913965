/*
 * Reads the reply to a hardware unbind request: the "err" string, and a success flag taken from
 * "data".
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/** 
 * 解绑硬件
 */
public class UnbindHardWareBean extends BaseBean<UnbindHardWareBean>{

    private static final long serialVersionUID = 1L;
    
    public Result result; 
    public boolean flag;

	@Override
	public UnbindHardWareBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
		if(null != jsonObj){
			result = new Result();
			result.err = jsonObj.optString("err");
			// data is read as text, so a JSON true or the string "true" (in any case) sets flag;
			// 1, false or a missing key give false.
			String flag_string = jsonObj.optString("data");
			flag = Boolean.parseBoolean(flag_string);
			
		}
		return this;
	};

	@Override
	public String toJSON() {
		return null;
	}

}
