package com.ralnozo.core.bean.user;

import android.text.TextUtils;

/**
 * The signed-in shop account (/web/Security/getNewCUserInfo and the other log-in answers).
 * pmid is the main account of a sub account (empty for a main account), puname its name.
 * is_vip 1 = VIP until vip_date; is_subscribe 0 = no industry chosen yet; is_brand 1 = a brand
 * shop; is_modify_uname "1" = the name may still be changed; canSetPwd = no password set yet.
 */
public class LoginUserBean {

    private String mid;

    private String pmid;

    private String token;

    private String uname;

    private String puname;

    private String sname;

    private String mobile;

    private String picsrc;

    private String industry;

    private String industry_name;

    private int is_subscribe;

    private int is_brand;

    private int is_vip;

    private String vip_date;

    private int vip_remaining_days;

    private String is_modify_uname;

    private boolean canSetPwd;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getPmid() {
        return pmid;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getPuname() {
        return puname;
    }

    public void setPuname(String puname) {
        this.puname = puname;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPicsrc() {
        return picsrc;
    }

    public void setPicsrc(String picsrc) {
        this.picsrc = picsrc;
    }

    public String getIndustry() {
        return industry;
    }

    public void setIndustry(String industry) {
        this.industry = industry;
    }

    public String getIndustry_name() {
        return industry_name;
    }

    public void setIndustry_name(String industry_name) {
        this.industry_name = industry_name;
    }

    public int getIs_subscribe() {
        return is_subscribe;
    }

    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public int getIs_brand() {
        return is_brand;
    }

    public void setIs_brand(int is_brand) {
        this.is_brand = is_brand;
    }

    public boolean isBrandsUser() {
        return is_brand == 1;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(int is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_date() {
        return vip_date;
    }

    public void setVip_date(String vip_date) {
        this.vip_date = vip_date;
    }

    public int getVip_remaining_days() {
        return vip_remaining_days;
    }

    public void setVip_remaining_days(int vip_remaining_days) {
        this.vip_remaining_days = vip_remaining_days;
    }

    public String getIs_modify_uname() {
        return is_modify_uname;
    }

    public void setIs_modify_uname(String is_modify_uname) {
        this.is_modify_uname = is_modify_uname;
    }

    public boolean isCanSetPwd() {
        return canSetPwd;
    }

    public void setCanSetPwd(boolean canSetPwd) {
        this.canSetPwd = canSetPwd;
    }

    /**
     * The phone number as shown on the account page: an 11-digit number with its middle four
     * digits hidden (138****0000), any other number as it is, none as "".
     */
    public String onSetPhoneNumber() {
        if (TextUtils.isEmpty(mobile)) {
            return "";
        }
        if (mobile.length() == 11) {
            return mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }
}
