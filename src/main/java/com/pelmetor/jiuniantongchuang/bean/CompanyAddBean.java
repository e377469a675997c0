/*
 * Serializable holder of three strings for one founder entry, each null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 编辑中的创始人（姓名、职位、简介），只在页面间传递。
 */
public class CompanyAddBean implements Serializable {

	private String name;
	private String job;
	/**
	 * Free text; no length limit is applied here.
	 */
	private String introduce;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getJob() {
		return job;
	}
	public void setJob(String job) {
		this.job = job;
	}
	public String getIntroduce() {
		return introduce;
	}
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}

}
