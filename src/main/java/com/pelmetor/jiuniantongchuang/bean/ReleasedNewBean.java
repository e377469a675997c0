/*
 * Carries one released project's summary: its id, name, apply time and two status strings. It also
 * holds a nested company-base bean with the logo and a nested project-description bean.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * Serializable, as is ReleasedNewBaseBean. Time and status values stay raw strings and are never parsed here.
 */
public  class ReleasedNewBean implements Serializable {
	private String id;
	private String projName;
	private String applyTime;
	/**
	 * projStatus and publishStatus are independent fields, and nothing in this class keeps them
	 * consistent with each other.
	 */
	private String projStatus;
	private String publishStatus;
	/**
	 * Both nested beans are stored and returned as the same references the caller passed in. They
	 * are null until set, so readers must check before calling their getters.
	 */
	private ReleasedNewBaseBean tCompCompanyBase;
	private ProjectDesBean tProjProjectDesc;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public String getProjStatus() {
		return projStatus;
	}
	public void setProjStatus(String projStatus) {
		this.projStatus = projStatus;
	}
	public String getPublishStatus() {
		return publishStatus;
	}
	public void setPublishStatus(String publishStatus) {
		this.publishStatus = publishStatus;
	}
	public ReleasedNewBaseBean gettCompCompanyBase() {
		return tCompCompanyBase;
	}
	public void settCompCompanyBase(ReleasedNewBaseBean tCompCompanyBase) {
		this.tCompCompanyBase = tCompCompanyBase;
	}
	public ProjectDesBean gettProjProjectDesc() {
		return tProjProjectDesc;
	}
	public void settProjProjectDesc(ProjectDesBean tProjProjectDesc) {
		this.tProjProjectDesc = tProjProjectDesc;
	}
	
}
