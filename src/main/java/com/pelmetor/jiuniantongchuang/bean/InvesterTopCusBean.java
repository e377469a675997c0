/*
 * Serializable holder of a ranked investor's name and head picture path, both strings and null
 * until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 投资排行中的投资人 tCustCustomerBase。
 */
public class InvesterTopCusBean implements Serializable {

	private String userName;
	private String headPic;

	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

}
