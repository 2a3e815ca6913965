/*
 * Parses a channel's program list: err goes into a Result, and each element of data.lists becomes
 * a ProgramBean appended to listPro in array order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AllProgramOfChannelBean extends BaseBean<AllProgramOfChannelBean>{
	private static final long serialVersionUID = 1L;
	public Result result;
	public List<ProgramBean> listPro;

	@Override
	public AllProgramOfChannelBean parseJSON(JSONObject inputJsonObj,
			Context context) throws Exception {
		if(inputJsonObj != null){
				result = new Result();
				result.err = inputJsonObj.optString("err");
				JSONObject dataObj = inputJsonObj.optJSONObject("data");
				// A missing data object is treated like a missing lists array, so listPro stays
				// null.
				JSONArray listArr = dataObj == null ? null : dataObj.optJSONArray("lists");
				if(listArr != null){
					listPro = new ArrayList<ProgramBean>();
					int len = listArr.length();
					for (int i = 0; i < len; i++) {
						ProgramBean programBean = new ProgramBean();
						// getJSONObject throws on a non-object element, which stops the loop.
						programBean.parseJSON(listArr.getJSONObject(i), context);
						listPro.add(programBean);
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
