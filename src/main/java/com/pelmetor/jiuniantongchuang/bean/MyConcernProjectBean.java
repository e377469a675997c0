/*
 * Response envelope whose data is a ConcernBaseBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class MyConcernProjectBean extends BaseBean {
	private ConcernBaseBean data;

	public ConcernBaseBean getData() {
		return data;
	}

	public void setData(ConcernBaseBean data) {
		this.data = data;
	}
	
}
