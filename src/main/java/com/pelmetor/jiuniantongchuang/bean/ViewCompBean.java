/*
 * Holds one company's detail record: names, logo, sphere id and name, status strings, address, an
 * extension bean, a founder list, a picture list and a second description bean. ViewCompDateEntity
 * carries it as its data payload. Every accessor stores or returns the field as is, with no
 * conversion.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

public class ViewCompBean {
	private String fullName;
	private String shortName;
	private String logoPic;
	/**
	 * sphereId and sphereName are separate fields, and this class never derives one from the
	 * other.
	 */
	private String sphereId;
	private String prodStatus;
	private String address;
	private String status;
	private String cbTime;
	/**
	 * Typed CompanyDesBean. The tCustCustomerBase field below uses the different type
	 * CompanyDescBean, so take care not to swap the two.
	 */
	private CompanyDesBean tCompCompanyExtend;
	/**
	 * The getters for both lists return the stored List itself. A caller that changes the returned
	 * list changes this bean's contents.
	 */
	private List<CompanyFounderBean> tCompFounderList;
	private List<CompanyPicBean> picZl;
	private String id;
	private String sphereName;
	private String smrzImg;
	private String smrzName;
	private String zwmc;
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getSmrzName() {
		return smrzName;
	}
	public void setSmrzName(String smrzName) {
		this.smrzName = smrzName;
	}
	public String getSmrzImg() {
		return smrzImg;
	}
	public void setSmrzImg(String smrzImg) {
		this.smrzImg = smrzImg;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getSphereName() {
		return sphereName;
	}
	public void setSphereName(String sphereName) {
		this.sphereName = sphereName;
	}
	public List<CompanyPicBean> getPicZl() {
		return picZl;
	}
	public void setPicZl(List<CompanyPicBean> picZl) {
		this.picZl = picZl;
	}

	/**
	 * Declared here, among the accessors rather than with the other fields. It is still an
	 * ordinary instance field, null until settCustCustomerBase runs.
	 */
	private CompanyDescBean tCustCustomerBase;
	public CompanyDescBean gettCustCustomerBase() {
		return tCustCustomerBase;
	}
	public void settCustCustomerBase(CompanyDescBean tCustCustomerBase) {
		this.tCustCustomerBase = tCustCustomerBase;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getShortName() {
		return shortName;
	}
	public void setShortName(String shortName) {
		this.shortName = shortName;
	}
	public String getLogoPic() {
		return logoPic;
	}
	public void setLogoPic(String logoPic) {
		this.logoPic = logoPic;
	}
	public String getSphereId() {
		return sphereId;
	}
	public void setSphereId(String sphereId) {
		this.sphereId = sphereId;
	}
	public String getProdStatus() {
		return prodStatus;
	}
	public void setProdStatus(String prodStatus) {
		this.prodStatus = prodStatus;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCbTime() {
		return cbTime;
	}
	public void setCbTime(String cbTime) {
		this.cbTime = cbTime;
	}
	public CompanyDesBean gettCompCompanyExtend() {
		return tCompCompanyExtend;
	}
	public void settCompCompanyExtend(CompanyDesBean tCompCompanyExtend) {
		this.tCompCompanyExtend = tCompCompanyExtend;
	}
	public List<CompanyFounderBean> gettCompFounderList() {
		return tCompFounderList;
	}
	public void settCompFounderList(List<CompanyFounderBean> tCompFounderList) {
		this.tCompFounderList = tCompFounderList;
	}
}
