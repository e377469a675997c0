/*
 * One regional project row: four strings plus the owning customer as a nested UserBean.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 地区项目列表的一项。
 */
public class ListBaseBean {

	private String projName;
	private String sphere;
	/**
	 * A string here, unlike the int amounts in CoinBean and RenGouBean, so any arithmetic needs
	 * parsing first.
	 */
	private String quota;
	private String address;
	/**
	 * Nested customer record, null until set.
	 */
	private UserBean tCustCustomerBase;

	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}
	public String getSphere() {
		return sphere;
	}
	public void setSphere(String sphere) {
		this.sphere = sphere;
	}
	public String getQuota() {
		return quota;
	}
	public void setQuota(String quota) {
		this.quota = quota;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public UserBean gettCustCustomerBase() {
		return tCustCustomerBase;
	}
	public void settCustCustomerBase(UserBean tCustCustomerBase) {
		this.tCustCustomerBase = tCustCustomerBase;
	}

}
