/*
 * Wraps a LoginUserBean. The no-argument constructor leaves it null until setUserBean is called.
 */
package com.ralnozo.core.message;

import com.ralnozo.core.bean.user.LoginUserBean;

public class UserInfoVIPMsg {
	
	private LoginUserBean userBean;

	public UserInfoVIPMsg(LoginUserBean userBean) {
		this.userBean = userBean;
	}
	
	public UserInfoVIPMsg() {
	}

	public LoginUserBean getUserBean() {
		return userBean;
	}

	public void setUserBean(LoginUserBean userBean) {
		this.userBean = userBean;
	}
}
