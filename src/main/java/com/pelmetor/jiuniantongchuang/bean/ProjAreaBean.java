/*
 * Holds one page of ListBaseBean rows; the list is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 地区项目分页数据。
 */
public class ProjAreaBean {

	private List<ListBaseBean> list;

	public List<ListBaseBean> getList() {
		return list;
	}
	public void setList(List<ListBaseBean> list) {
		this.list = list;
	}

}
