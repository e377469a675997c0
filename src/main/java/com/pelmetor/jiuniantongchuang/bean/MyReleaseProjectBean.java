/*
 * Response envelope whose data is a ReleaseProjectBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class MyReleaseProjectBean extends BaseBean {
	private ReleaseProjectBean data;

	public ReleaseProjectBean getData() {
		return data;
	}

	public void setData(ReleaseProjectBean data) {
		this.data = data;
	}
	
}
