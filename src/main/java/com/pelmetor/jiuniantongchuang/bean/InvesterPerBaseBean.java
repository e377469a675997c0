/*
 * Response envelope whose data is a single InvesterBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class InvesterPerBaseBean extends BaseBean {

	private InvesterBean data;
	

	public InvesterBean getData() {
		return data;
	}

	public void setData(InvesterBean data) {
		this.data = data;
	}
	
}
