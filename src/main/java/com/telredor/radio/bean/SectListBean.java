/*
 * Parses a reply whose data is an array of tag objects into SectBean items in server order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SectListBean extends
		BaseBean<SectListBean> {
	@Override
	public String toJSON() {
		return null;
	}

	public Result result;
	public ArrayList<SectBean> sectBean_list = null;

	@Override
	public SectListBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if (inputJsonObj != null) {
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONArray array = inputJsonObj.optJSONArray("data");
			if (array != null) {
				// sectBean_list stays null unless data is an array, so callers must check it
				// before use; an empty array gives an empty list. Each element goes to
				// SectBean.parseJSON, which needs a non-null object.
				sectBean_list = new ArrayList<SectBean>();
				SectBean bean;
				int count = array.length();
				for (int i = 0; i < count; i++) {
					bean = new SectBean();
					bean.parseJSON(array.optJSONObject(i),
							context);
					sectBean_list.add(bean);
				}
			}
		}

		return this;
	}

	private static final long serialVersionUID = -5060040004497565491L;
}
