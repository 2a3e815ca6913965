/*
 * Parses a paged album list reply: err goes into result, total and size come from data, and each
 * element of data.lists becomes a UserPAlbumsBean, stored in array order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页相册列表
 */
public class UserPAlbumsListBean extends BaseBean<UserPAlbumsListBean>{

    private static final long serialVersionUID = -5060040004497565491L;
    
	public Result result;
	public ArrayList<UserPAlbumsBean> userPAlbums_list = null;
	public int total = 0;
	public int size = 0;

	@Override
	public UserPAlbumsListBean parseJSON(JSONObject jsonObj, Context context) throws Exception {
	    if(null != jsonObj) {
	        result = new Result();
	        result.err = jsonObj.optString("err");
	        
	        JSONObject dataObj = jsonObj.optJSONObject("data");
			if (null != dataObj) {
				total = dataObj.optInt("total", 0);
				size = dataObj.optInt("size", 0);
				JSONArray userPAlbumsArray = dataObj.optJSONArray("lists");
				if (null != userPAlbumsArray) {
					userPAlbums_list = new ArrayList<UserPAlbumsBean>();
					// This local size hides the field of the same name. The loop runs over the
					// array length while the field keeps the server's value. For example, a size
					// of 10 with 8 entries gives 8 beans and leaves size at 10.
					int size = userPAlbumsArray.length();
					for (int index = 0; index < size; index++) {
					    UserPAlbumsBean userPAlbums = new UserPAlbumsBean();
						// optJSONObject gives null for an entry that is not an object. The child
						// parse then does nothing, and an empty bean is still added, so positions
						// stay aligned with the array.
						userPAlbums.parseJSON(userPAlbumsArray.optJSONObject(index), context);
						userPAlbums_list.add(userPAlbums);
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
