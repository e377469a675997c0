/*
 * Response wrapper for a ViewUserBean. AllInvestFragment parses the checkStu reply into it and
 * then reads custRole and status from data.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.ViewUserBean;

public class ViewUserDateEntity  extends BaseBean{
	private ViewUserBean data;

	public ViewUserBean getData() {
		return data;
	}

	public void setData(ViewUserBean data) {
		this.data = data;
	}
	
}
