/*
 * Pairs a token ModelBean with a UserBean customer record. LoginUserDateEntity carries it as its
 * data payload, and both parts are null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class UserBaseBean {
	private ModelBean tokenModel;

	private UserBean tCustCustomerBase;

	public ModelBean getTokenModel() {
		return tokenModel;
	}

	public void setTokenModel(ModelBean tokenModel) {
		this.tokenModel = tokenModel;
	}

	public UserBean gettCustCustomerBase() {
		return tCustCustomerBase;
	}

	public void settCustCustomerBase(UserBean tCustCustomerBase) {
		this.tCustCustomerBase = tCustCustomerBase;
	}
	
}
