/*
 * Response envelope whose data is an InvesterBaseListBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class InvesterBaseBean extends BaseBean {

	private InvesterBaseListBean data;

	public InvesterBaseListBean getData() {
		return data;
	}

	public void setData(InvesterBaseListBean data) {
		this.data = data;
	}
	
}
