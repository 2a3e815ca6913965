/*
 * Parses a server reply: the "err" string goes into result, and each element of the "data" array
 * becomes one nested ThirdUserBean holding third-party binding fields. Inside this file the nested
 * class has the same simple name as the top-level ThirdUserBean in this package and hides it. So
 * third_list holds the smaller nested type, not the full user record. third_list stays null when
 * "data" is missing or not an array, and is an empty list when the array is empty.
 */
package com.telredor.radio.bean;

import android.content.Context;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ThirdUserBeanList extends BaseBean<ThirdUserBeanList>{

    private static final long serialVersionUID = -5547938663097803788L;
    
    /**
     * result is created when the field is initialised, so it is non-null even if parseJSON gets a
     * null object; only err is filled in.
     */
    public Result result = new Result();
    public ArrayList<ThirdUserBean> third_list = null;

    public ThirdUserBeanList() {
        
    }

    @Override
    public ThirdUserBeanList parseJSON(JSONObject jsonObj, Context context) throws JSONException {
        if (null != jsonObj) {
            result.err = jsonObj.optString("err");
            JSONArray dataArr = jsonObj.optJSONArray("data");
            if (null != dataArr) {
                third_list = new ArrayList<ThirdUserBean>();
                int len = dataArr.length();
                for (int i=0; i<len; i++) {
                    ThirdUserBean thirdUser = new ThirdUserBean();
                    // getJSONObject throws JSONException when an element is not an object, which
                    // ends the whole parse. The nested parser does not use context, so null is
                    // passed.
                    thirdUser.parseJSON(dataArr.getJSONObject(i),null);
                    third_list.add(thirdUser);
                }
            }
            
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }

    public static class ThirdUserBean extends BaseBean<ThirdUserBean>{

        private static final long serialVersionUID = -6076471495774367746L;
        
        public String uid;
        public String unote;
        public String third_id; //第三方帐号ID
        public String third_type; //第三方帐号来源
        public String status;
        public String access_token; //第三方登录凭证
        public String expires; //第三方登录凭证过期时间
        public String nickname; //第三方昵称
        public String photo; //第三方头像
        
        @Override
        public ThirdUserBean parseJSON(JSONObject jsonObj, Context context) {
            if (null != jsonObj) {
                uid = jsonObj.optString("uid");
                third_id = jsonObj.optString("third_id");
                third_type = jsonObj.optString("third_type");
                expires = jsonObj.optString("expires");
                access_token = jsonObj.optString("access_token");
                nickname = jsonObj.optString("nickname");
                photo = jsonObj.optString("photo");
                status = jsonObj.optString("status");
            }
            return this;
        }

        @Override
        public String toJSON() {
            return null;
        }
    
    }
}
