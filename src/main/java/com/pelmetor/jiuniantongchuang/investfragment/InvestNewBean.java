/*
 * One entry in the user's investments: progress, status, total and quota as strings, plus the
 * company as a nested CompanyBaseBean.
 */
package com.pelmetor.jiuniantongchuang.investfragment;

import com.pelmetor.jiuniantongchuang.bean.CompanyBaseBean;

/**
 * 我投资的项目（custInvestList 的一项）。
 */
public class InvestNewBean {

	/**
	 * All four figures are strings, so any arithmetic or comparison needs parsing first, and each
	 * can still be null until set.
	 */
	private String schedule;
	private String projStatus;
	private String total;
	private String quota;
	/**
	 * Nested company record, null until set.
	 */
	private CompanyBaseBean tCompCompanyBase;

	public String getSchedule() {
		return schedule;
	}
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	public String getProjStatus() {
		return projStatus;
	}
	public void setProjStatus(String projStatus) {
		this.projStatus = projStatus;
	}
	public String getTotal() {
		return total;
	}
	public void setTotal(String total) {
		this.total = total;
	}
	public String getQuota() {
		return quota;
	}
	public void setQuota(String quota) {
		this.quota = quota;
	}
	public CompanyBaseBean gettCompCompanyBase() {
		return tCompCompanyBase;
	}
	public void settCompCompanyBase(CompanyBaseBean tCompCompanyBase) {
		this.tCompCompanyBase = tCompCompanyBase;
	}

}
