/*
 * Response envelope whose data is an InvestListBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class InvestBaseBean extends BaseBean {

	private InvestListBean data;

	public InvestListBean getData() {
		return data;
	}

	public void setData(InvestListBean data) {
		this.data = data;
	}
	
}
