/*
 * Holds one page of ReleasedNewBean items; the list is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 我发布的项目分页数据。
 */
public class ReleaseProjectBean {

	private List<ReleasedNewBean> list;

	public List<ReleasedNewBean> getList() {
		return list;
	}
	public void setList(List<ReleasedNewBean> list) {
		this.list = list;
	}

}
