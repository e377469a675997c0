/*
 * Holds one page of ScheduleBean items; the list is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 课程分页数据。
 */
public class ScheduleBaseListbean {

	private List<ScheduleBean> list;

	public List<ScheduleBean> getList() {
		return list;
	}
	public void setList(List<ScheduleBean> list) {
		this.list = list;
	}

}
