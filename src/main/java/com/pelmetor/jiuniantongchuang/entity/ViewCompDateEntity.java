/*
 * Response wrapper that carries one ViewCompBean company record in data, alongside BaseBean's
 * fields.
 */
package com.pelmetor.jiuniantongchuang.entity;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.pelmetor.jiuniantongchuang.bean.ViewCompBean;

public class ViewCompDateEntity  extends BaseBean{
	private ViewCompBean data;

	public ViewCompBean getData() {
		return data;
	}

	public void setData(ViewCompBean data) {
		this.data = data;
	}
	
}
