/*
 * Parses a paged photo list reply: err goes into result, the total and size counts come from data,
 * and each element of data.lists becomes a UserPAlbumsPhotoBean, added in array order.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 首页相册图片列表
 */
public class UserPAlbumsPhotoListBean extends BaseBean<UserPAlbumsPhotoListBean>{

    private static final long serialVersionUID = -5060040004497565491L;
    
	public Result result;
	public ArrayList<UserPAlbumsPhotoBean> userPAlbumsPhoto_list = null;
	public int total = 0;
	public int size = 0;

	@Override
	public UserPAlbumsPhotoListBean parseJSON(JSONObject jsonObj, Context context) throws Exception {
	    if(null != jsonObj) {
	        result = new Result();
	        result.err = jsonObj.optString("err");
	        
	        JSONObject dataObj = jsonObj.optJSONObject("data");
			if (null != dataObj) {
				total = dataObj.optInt("total", 0);
				size = dataObj.optInt("size", 0);
				JSONArray userPAlbumsPhotoArray = dataObj.optJSONArray("lists");
				// The list stays null when lists is missing, and is empty when lists is an empty
				// array. total and size are set from data in both cases.
				if (null != userPAlbumsPhotoArray) {
					userPAlbumsPhoto_list = new ArrayList<UserPAlbumsPhotoBean>();
					// This local size hides the size field, so the loop count comes from the array
					// length, not from the server's size.
					int size = userPAlbumsPhotoArray.length();
					for (int index = 0; index < size; index++) {
					    UserPAlbumsPhotoBean userPAlbumsPhotoBean = new UserPAlbumsPhotoBean();
						// Entries that are not objects become empty beans instead of being
						// skipped.
						userPAlbumsPhotoBean.parseJSON(userPAlbumsPhotoArray.optJSONObject(index), context);
						userPAlbumsPhoto_list.add(userPAlbumsPhotoBean);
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
