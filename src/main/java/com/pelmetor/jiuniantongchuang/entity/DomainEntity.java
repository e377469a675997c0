/*
 * Response wrapper that adds a list of DomainBean entries, held in data, to BaseBean's fields.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.DomainBean;

import java.util.List;

public class DomainEntity extends BaseBean{
	private List<DomainBean> data;
	
	public List<DomainBean> getData() {
		return data;
	}
	public void setData(List<DomainBean> data) {
		this.data = data;
	}

	
}
