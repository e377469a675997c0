/*
 * Holds one page of InvesterBean items; the list is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 投资人分页数据。
 */
public class InvesterBaseListBean {

	private List<InvesterBean> list;

	public List<InvesterBean> getList() {
		return list;
	}
	public void setList(List<InvesterBean> list) {
		this.list = list;
	}

}
