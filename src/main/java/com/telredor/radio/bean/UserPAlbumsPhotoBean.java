/*
 * Holds one photo of a personal album: album id, photo id, name, owner uid, status and url, all
 * read as strings from one flat JSON object. UserPAlbumsPhotoListBean creates one of these for
 * each list entry. The class also implements IDB for database conversion.
 */
package com.telredor.radio.bean;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.telredor.radio.db.IDB;

import org.json.JSONObject;

public class UserPAlbumsPhotoBean extends BaseBean<UserPAlbumsPhotoBean> implements IDB<UserPAlbumsPhotoBean>{

    private static final long serialVersionUID = 1L;
    
    public String palbum_id;
    public String photo_id;
    public String photo_name;
    public String uid;
    public String status;
    public String photo_url;
    
	@Override
	public UserPAlbumsPhotoBean parseJSON(JSONObject jsonObj, Context context)
			throws Exception {
	    // The list parser passes null for entries that are not objects; that leaves every field
	    // null. A real object sets every field to a string, because optString gives "" for a
	    // missing key.
	    if(null != jsonObj) {
	        palbum_id = jsonObj.optString("palbum_id");
	        photo_id = jsonObj.optString("photo_id");
	        photo_name = jsonObj.optString("photo_name");
	        uid = jsonObj.optString("uid");
	        status = jsonObj.optString("status");
	        photo_url = jsonObj.optString("photo_url");
	    }
		return this;
	}

    @Override
    public String toJSON() {
        return null;
    }

    @Override
    public UserPAlbumsPhotoBean cursorToBean(Cursor cursor) {
        return this;
    }

    @Override
    public ContentValues beanToValues() {
        ContentValues values = new ContentValues();
        return values;
    }

    @Override
    public ContentValues beanToValues(UserPAlbumsPhotoBean bean) {
        return null;
    }

}
