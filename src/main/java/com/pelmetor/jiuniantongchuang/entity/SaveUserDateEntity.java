/*
 * Response wrapper that holds a ModifyUserDataBean payload in data next to BaseBean's fields. data
 * is null until set.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.ModifyUserDataBean;

public class SaveUserDateEntity extends BaseBean{

	private ModifyUserDataBean data;

	public ModifyUserDataBean getData() {
		return data;
	}

	public void setData(ModifyUserDataBean data) {
		this.data = data;
	}
	
	
}
