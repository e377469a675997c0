/*
 * Serializable holder of a single domain name string, null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 企业所属领域 tPublicSphereClass。
 */
public class InvestSphereBean implements Serializable {

	private String name;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
