/*
 * Holds the signed-in user's profile, permission flags and VIP state, read from one flat JSON
 * object. Every field starts as an empty string or zero. parseJSON overwrites each field from the
 * key of the same name, so after a parse a missing key reads as "" or 0 and no old value is kept.
 * Permissions stay as the raw strings from the server. UserInformationBean builds this bean from
 * its "data" object.
 */
package com.telredor.radio.bean;

import android.content.Context;

import org.json.JSONObject;

/** 
 * 用户Bean
 */
public class UserBean extends BaseBean<UserBean>{
	
    private static final long serialVersionUID = 1L;
    
    public String uid = "";
	public String uname = "";//用户昵称
	public String email = ""; //用户邮箱
	public String sex = "";
	public String pic_url = ""; //头像
	public String create_time = "";
	public String create_ip = "";
	public String last_log_time = "";
	public String last_log_ip = "";
	public String user_type = "";
	public String unote = "";
	public String status = "";

	public String pri_login = ""; //账号登录
    public String pri_create_program = ""; //创建节目
    public String pri_item_view = "";      //查看节目单元
    public String pri_item_edit = "";      //编辑节目单元
    public String pri_audit_program = "";  //审核节目
    public String pri_user_page = "";      //查看更多用户节目
    public String pri_timer = "";          //定时启停
    public String refer_code = ""; //邀请码
    /**
     * optInt gives 0 when the key is missing or not a number, which reads as not a VIP.
     */
    public int isVip = 0; // 已开通 VIP,1;未开通 VIP,0
    /**
     * optLong likewise gives 0 for a missing key, the same as the start value.
     */
    public long vip_expires = 0; // 会员过期时间，时间戳
	
	public UserBean() {

	}

	@Override
	public UserBean parseJSON(JSONObject jsonObj, Context context) {
		// A null object leaves every field as it is, and the method still returns this.
		if(null != jsonObj){
			uid = jsonObj.optString("uid");
			uname = jsonObj.optString("uname");
			email = jsonObj.optString("email");
			sex = jsonObj.optString("sex");
			pic_url = jsonObj.optString("pic_url");
			create_time = jsonObj.optString("create_time");
			create_ip = jsonObj.optString("create_ip");
			last_log_time = jsonObj.optString("last_log_time");
			last_log_ip = jsonObj.optString("last_log_ip");
			user_type = jsonObj.optString("user_type");
			status = jsonObj.optString("status");
			unote = jsonObj.optString("unote");
			refer_code = jsonObj.optString("refer_code");
			isVip = jsonObj.optInt("isVip");
            vip_expires = jsonObj.optLong("vip_expires");
            
            pri_login = jsonObj.optString("pri_login");
			pri_create_program = jsonObj.optString("pri_create_program");
			pri_item_view = jsonObj.optString("pri_item_view");
			pri_item_edit = jsonObj.optString("pri_item_edit");
			pri_audit_program = jsonObj.optString("pri_audit_program");
			pri_user_page = jsonObj.optString("pri_user_page");
			pri_timer = jsonObj.optString("pri_timer");
		}
		return this;
	}

    @Override
    public String toJSON() {
        return null;
    }

}
