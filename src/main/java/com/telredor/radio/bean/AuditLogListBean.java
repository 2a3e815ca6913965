/*
 * Parses a paged audit log: err goes into a Result, total and size come from data, and each
 * data.lists element becomes an AuditProgramLogsBean held in auditlogs.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AuditLogListBean extends BaseBean<AuditLogListBean> {
	private static final long serialVersionUID = 3534392901669136947L;
	/**
	 * Starts as an empty Result, so it is non-null before parsing; parseJSON replaces it whenever
	 * the input is non-null.
	 */
	public Result result = new Result();
	public ArrayList<AuditProgramLogsBean> auditlogs = null;
	public int total = 0;
	public int size = 0;

	@Override
	public AuditLogListBean parseJSON(JSONObject inputJsonObj, Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject data = inputJsonObj.optJSONObject("data");
			if (data != null) {

				total = data.optInt("total", 0);
				size = data.optInt("size", 0);
				JSONArray array = data.optJSONArray("lists");
				if (array != null) {
					auditlogs = new ArrayList<AuditProgramLogsBean>();
					int count = array.length();
					for (int i = 0; i < count; i++) {
						AuditProgramLogsBean auditProgramLogsBean = new AuditProgramLogsBean();
						// optJSONObject yields null for non-object elements; that null is passed
						// on, and the bean is still added.
						auditProgramLogsBean.parseJSON(array.optJSONObject(i),
								context);
						auditlogs.add(auditProgramLogsBean);
					}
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
