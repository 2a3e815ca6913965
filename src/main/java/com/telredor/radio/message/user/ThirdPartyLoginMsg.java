/*
 * Plain holder for the details returned by a third-party login: id, type, unionid, nickname,
 * token, photo, expiry and name. It does not extend BaseMessage, so it carries no Parcelable
 * support. Every field is a String, and each stays null unless the full constructor or a setter
 * assigns it. Setters return void, so values cannot be chained as they can in CountDownMessage.
 */
package com.telredor.radio.message.user;

public class ThirdPartyLoginMsg {

    private String third_id;//第三方id
    private String third_type;
    private String unionid;//微信unionid
    private String nickname;
    private String access_token;
    private String photo;
    private String expires;
    private String name;

    /**
     * All eight parameters are Strings, so passing them in the wrong order still compiles; keep
     * the order of the fields.
     */
    public ThirdPartyLoginMsg(String third_id, String third_type, String unionid, String nickname, String access_token, String photo, String expires, String name) {
        this.third_id = third_id;
        this.third_type = third_type;
        this.unionid = unionid;
        this.nickname = nickname;
        this.access_token = access_token;
        this.photo = photo;
        this.expires = expires;
        this.name = name;
    }

    public ThirdPartyLoginMsg() {
    }

    /**
     * Each setter only assigns its field, with no checks, so null and empty values are stored as
     * given.
     */
    public void setThird_id(String third_id) {
        this.third_id = third_id;
    }

    public void setThird_type(String third_type) {
        this.third_type = third_type;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setExpires(String expires) {
        this.expires = expires;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUnionid() {
        return unionid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAccess_token() {
        return access_token;
    }

    public String getPhoto() {
        return photo;
    }

    public String getExpires() {
        return expires;
    }

    public String getName() {
        return name;
    }

    public String getThird_id() {
        return third_id;
    }

    public String getThird_type() {
        return third_type;
    }
}
