/*
 * Response envelope whose data is a NewsBaseListBean, plus the inherited code and message.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class NewsBaseBean extends BaseBean {

	private NewsBaseListBean data;

	public NewsBaseListBean getData() {
		return data;
	}

	public void setData(NewsBaseListBean data) {
		this.data = data;
	}
	
}
