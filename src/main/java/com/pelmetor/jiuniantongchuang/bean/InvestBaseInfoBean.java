/*
 * Response envelope whose data is a single InvestBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class InvestBaseInfoBean extends BaseBean {
	private InvestBean data;

	public InvestBean getData() {
		return data;
	}

	public void setData(InvestBean data) {
		this.data = data;
	}
	
}
