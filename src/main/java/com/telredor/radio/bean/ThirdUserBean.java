/*
 * Holds one user record from the server as text: account fields, third-party login fields (account
 * id, source, token, expiry, nickname, photo) and permission strings. parseJSON fills each field
 * from the key of the same name in one flat JSON object. It returns the same instance so the call
 * can be chained. A null object skips every assignment, so the fields keep their earlier values.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

public class ThirdUserBean extends BaseBean<ThirdUserBean>{

    private static final long serialVersionUID = 1L;
    
    /**
     * Fields without a start value begin as null. After parseJSON with a non-null object none of
     * them is null, because optString gives an empty string for a missing key.
     */
    public String uid;//用户id
    public String uname = null;//用户昵称
    public String email = null;//用户邮箱
    public String pic_id = null;//头像id
    public String sex = null;//性别
    public String unote;
    public String creat_id;
    public String creat_time;
    public String last_log_ip;
    public String last_log_time;
    public String user_type;
    public String third_id; //第三方帐号ID
    public String third_type; //第三方帐号来源
    public String status;
    public String access_token; //第三方登录凭证
    public String expires; //第三方登录凭证过期时间
    public String nickname; //第三方昵称
    public String photo; //第三方头像
    
    /**
     * 用户权限
     */
    public String pri_create_program; //创建节目
    public String pri_item_view;      //查看节目单元
    /**
     * This start value only matters when parseJSON is never called, since parseJSON overwrites it
     * like the other permission fields.
     */
    public String pri_item_edit = "";      //编辑节目单元
    public String pri_audit_program;  //审核节目
    public String pri_user_page;      //查看更多用户节目
    
    public ThirdUserBean() {

    }

    @Override
    public ThirdUserBean parseJSON(JSONObject jsonObj, Context context) throws Exception {
        if (null != jsonObj) {
            uid = jsonObj.optString("uid");
            uname = jsonObj.optString("uname");
            email = jsonObj.optString("email");
            pic_id = jsonObj.optString("pic_id");
            sex = jsonObj.optString("sex");
            unote = jsonObj.optString("unote");
            creat_id = jsonObj.optString("creat_id");
            creat_time = jsonObj.optString("creat_time");
            last_log_ip = jsonObj.optString("last_log_ip");
            last_log_time = jsonObj.optString("last_log_time");
            user_type = jsonObj.optString("user_type");
            
            third_id = jsonObj.optString("third_id");
            third_type = jsonObj.optString("third_type");
            access_token = jsonObj.optString("access_token");
            expires = jsonObj.optString("expires");
            nickname = jsonObj.optString("nickname");
            photo = jsonObj.optString("photo");
            status = jsonObj.optString("status");
            
            pri_create_program = jsonObj.optString("pri_create_program");
            pri_item_view = jsonObj.optString("pri_item_view");
            pri_audit_program = jsonObj.optString("pri_audit_program");
            pri_item_edit = jsonObj.optString("pri_item_edit");
            pri_user_page = jsonObj.optString("pri_user_page");
        }
        return this;
    }

    @Override
    public String toJSON() {
        return null;
    }
    
}
