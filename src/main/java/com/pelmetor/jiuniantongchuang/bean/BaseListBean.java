/*
 * Response envelope whose data is a BaseCommendListBean, so the items sit one level deeper, under
 * data.list.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class BaseListBean extends BaseBean {
	private BaseCommendListBean data;

	public BaseCommendListBean getData() {
		return data;
	}

	public void setData(BaseCommendListBean data) {
		this.data = data;
	}
	
}
