/*
 * Response envelope carrying a ScheduleBean as data, along with the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class CourseBaseBean extends BaseBean {
	private ScheduleBean data;

	public ScheduleBean getData() {
		return data;
	}

	public void setData(ScheduleBean data) {
		this.data = data;
	}
	
}
