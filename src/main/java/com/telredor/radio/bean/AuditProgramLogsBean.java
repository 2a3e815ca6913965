/*
 * Holds one audit log entry: create_time, audit_status and audit_log as text, and the nested user
 * object both parsed into a UserBean and kept as raw JSON text in userBeanStr.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class AuditProgramLogsBean extends BaseBean<AuditProgramLogsBean>{
	private static final long serialVersionUID = 1L;
	public String create_time;
	public String audit_status;
	public String audit_log;
	public UserBean userbean;
	public String userBeanStr="";
	@Override
	public AuditProgramLogsBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if (inputJsonObj != null) {
			create_time = inputJsonObj.optString("create_time");
			audit_status = inputJsonObj.optString("audit_status");
			audit_log = inputJsonObj.optString("audit_log");
			JSONObject userObj = inputJsonObj.optJSONObject("user");
			// Without a user object, userbean stays null and userBeanStr stays empty.
			if(userObj !=null) {
				userBeanStr = userObj.toString();
				userbean = new UserBean();
				userbean.parseJSON(userObj ,context) ;
			}
		}
		return this;
	}

	@Override
	public String toJSON() {
		return null;
	}

}
