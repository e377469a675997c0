/*
 * Extends BaseBean with a single UserBean payload, null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 修改个人信息的返回，data 为修改后的用户信息。
 */
public class UserBaseInfoBean extends BaseBean {

	private UserBean data;

	public UserBean getData() {
		return data;
	}
	public void setData(UserBean data) {
		this.data = data;
	}

}
