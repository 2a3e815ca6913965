/*
 * Describes one personal photo album for the home page. It holds the album id, name, description,
 * owner uid, picture count, setting, status and pic_url as strings, plus the owner's name and type
 * from a nested "user" object. parseJSON reads one album object, and UserPAlbumsListBean calls it
 * once for each entry of its lists array. The class also implements IDB for cursor and
 * ContentValues conversion.
 */
package com.telredor.radio.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telredor.radio.db.IDB;

import org.json.JSONObject;

/**
 * 首页相册
 */
public class UserPAlbumsBean extends BaseBean<UserPAlbumsBean> implements IDB<UserPAlbumsBean>{

    private static final long serialVersionUID = 1L;
    
	public String palbum_id;
	public String palbum_desc;
	public String palbum_name;
	public String uid;
	public String pic_num;/**<个人相册包含的图片数量*/
	public String palbum_setting;
	public String status;
	public String pic_url;
	
	public String uname; 
	public int user_type;
	@Override
	public UserPAlbumsBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
	    if(null != jsonObj) {
	        palbum_id = jsonObj.optString("palbum_id");
	        palbum_desc = jsonObj.optString("palbum_desc");
	        palbum_name = jsonObj.optString("palbum_name");
	        uid = jsonObj.optString("uid");
	        pic_num = jsonObj.optString("pic_num");
	        palbum_setting = jsonObj.optString("palbum_setting");
	        status = jsonObj.optString("status");
	        pic_url = jsonObj.optString("pic_url");
	        
	        JSONObject userObj = jsonObj.optJSONObject("user");
	        // With no user object, uname and user_type keep their earlier values: null and 0 on a
	        // fresh bean.
	        if(null != userObj) {
	            uname = userObj.optString("uname");
	            // user_type comes from the key "s" of the user object; optInt gives 0 when that
	            // key is missing or not a number.
	            user_type = userObj.optInt("s");
	        }
	    }
	    
		return this;
	}

    @Override
    public String toJSON() {
        return null;
    }
    
    @Override
    public UserPAlbumsBean cursorToBean(Cursor cursor) {
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public ContentValues beanToValues(UserPAlbumsBean bean) {
        return null;
    }

}
