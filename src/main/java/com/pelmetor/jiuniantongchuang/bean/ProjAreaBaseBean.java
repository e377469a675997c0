/*
 * Response envelope whose data is a ProjAreaBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class ProjAreaBaseBean extends BaseBean {
	private ProjAreaBean data;

	public ProjAreaBean getData() {
		return data;
	}

	public void setData(ProjAreaBean data) {
		this.data = data;
	}
	
}
