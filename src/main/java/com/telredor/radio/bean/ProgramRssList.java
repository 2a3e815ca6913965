/*
 * Parses a paged program list reply, reading data.total, data.size and each object of data.lists
 * into a ProgramBean. Unlike ProgramList, items keep the server's order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProgramRssList extends BaseBean<ProgramRssList>{
	@Override
	public String toJSON() {
		return null;
	}
	
	public Result result;
	public ArrayList<ProgramBean> lists = new ArrayList<ProgramBean>();
	public int total = 0;
	public int size = 0;
	@Override
	public ProgramRssList parseJSON(JSONObject inputJsonObj,Context context) throws Exception {
		if(inputJsonObj!=null)
		{
			result = new Result();
			result.err = inputJsonObj.optString("err");
			JSONObject data = inputJsonObj.optJSONObject("data");
			if(data!=null)
			{
				total = data.optInt("total",0);
				size = data.optInt("size",0);
				JSONArray array = data.optJSONArray("lists");
				if(array!=null)
				{
					// The list is rebuilt only when lists is an array; a missing data or lists
					// leaves total, size and lists at their defaults of 0, 0 and empty.
					lists = new ArrayList<ProgramBean>();
					int count = array.length();
					for(int i=0;i<count;i++)
					{
						ProgramBean program = new ProgramBean();
						program.parseJSON(array.optJSONObject(i),context);
						lists.add(program);
					}
				}
			}
		}
		
		return this;
	}

    private static final long serialVersionUID = -5060040004497565491L;
}
