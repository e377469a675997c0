/*
 * Serializable holder of one string field, zzly, with a plain getter and setter.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class CompanyDescBean implements Serializable {

	private String zzly;

	public String getZzly() {
		return zzly;
	}

	public void setZzly(String zzly) {
		this.zzly = zzly;
	}

}
