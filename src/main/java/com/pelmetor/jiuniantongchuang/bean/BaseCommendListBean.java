/*
 * Wraps a list of BaseCommendBean items under the key list. The list is null until setList is
 * called.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

public class BaseCommendListBean {
	
	private List<BaseCommendBean> list;

	public List<BaseCommendBean> getList() {
		return list;
	}

	public void setList(List<BaseCommendBean> list) {
		this.list = list;
	}

}
