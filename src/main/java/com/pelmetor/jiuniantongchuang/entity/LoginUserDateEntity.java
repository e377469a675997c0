/*
 * Response wrapper whose data payload is a UserBaseBean, which pairs a token model with a customer
 * record.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.UserBaseBean;

public class LoginUserDateEntity extends BaseBean{

	private UserBaseBean data;

	public UserBaseBean getData() {
		return data;
	}

	public void setData(UserBaseBean data) {
		this.data = data;
	}
	

	
}
