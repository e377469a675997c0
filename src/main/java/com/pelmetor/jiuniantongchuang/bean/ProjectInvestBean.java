/*
 * Serializable holder of one lead investor's full name, a single string that is null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 项目领投方 tProjProjectInvest。
 */
public class ProjectInvestBean implements Serializable {

	private String fullName;

	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}

}
