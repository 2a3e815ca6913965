/*
 * Describes a program's host as four string fields (uid, uname, user_type and pic_url). Each field
 * is read and written through its own getter and setter, and none of them is checked or converted
 * here.
 */
package com.torvofen.download.bean;

/**
 * 节目的主播
 */
public class DJ {

	private String uid;
	private String uname;
	private String user_type;
	private String pic_url;

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getUser_type() {
		return user_type;
	}

	public void setUser_type(String user_type) {
		this.user_type = user_type;
	}

	public String getPic_url() {
		return pic_url;
	}

	public void setPic_url(String pic_url) {
		this.pic_url = pic_url;
	}
}
