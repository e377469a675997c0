/*
 * Serializable holder of a record id and four free-text sections. InvestCompanyExBean inherits all
 * of it unchanged.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 企业介绍 tCompCompanyExtend：公司介绍、产品介绍、目标用户、团队介绍。
 */
public class CompanyDesBean implements Serializable {

	/**
	 * A string id, so it is compared as text and never parsed as a number here.
	 */
	private String id;
	/**
	 * compIntr, prodIntr, target and team map in that order to the four sections named above.
	 */
	private String compIntr;
	private String prodIntr;
	private String target;
	private String team;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getCompIntr() {
		return compIntr;
	}
	public void setCompIntr(String compIntr) {
		this.compIntr = compIntr;
	}
	public String getProdIntr() {
		return prodIntr;
	}
	public void setProdIntr(String prodIntr) {
		this.prodIntr = prodIntr;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}

}
