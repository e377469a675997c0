/*
 * Holds one page of InvestBean items; the list is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 我关注的项目分页数据。
 */
public class ConcernBaseBean {

	private List<InvestBean> list;

	public List<InvestBean> getList() {
		return list;
	}
	public void setList(List<InvestBean> list) {
		this.list = list;
	}

}
