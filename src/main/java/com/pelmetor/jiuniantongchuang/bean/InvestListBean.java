/*
 * Holds one page of InvestBean items, in the same shape as ConcernBaseBean.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 项目分页数据。
 */
public class InvestListBean {

	private List<InvestBean> list;

	public List<InvestBean> getList() {
		return list;
	}
	public void setList(List<InvestBean> list) {
		this.list = list;
	}

}
