/*
 * Response envelope whose data is a list of ListDataBean items, plus the inherited code and
 * message.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

public class ListDataBaseBean extends BaseBean {

	private List<ListDataBean> data;

	public List<ListDataBean> getData() {
		return data;
	}

	public void setData(List<ListDataBean> data) {
		this.data = data;
	}
	
}
