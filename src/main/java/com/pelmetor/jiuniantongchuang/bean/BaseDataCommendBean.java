/*
 * Response envelope whose data is a list of BaseCommendBean items, added to the code and message
 * inherited from BaseBean.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

public class BaseDataCommendBean extends BaseBean {
	private List<BaseCommendBean> data;

	public List<BaseCommendBean> getData() {
		return data;
	}

	public void setData(List<BaseCommendBean> data) {
		this.data = data;
	}
	
}
