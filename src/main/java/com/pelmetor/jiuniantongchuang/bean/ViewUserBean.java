/*
 * Adds three strings to UserBean for the profile view.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 查看用户信息（viewCustomer 返回的 data）：登录用户的字段，加上企业审核状态、地址和简介。
 * compId 为 null 表示未关联企业；compStatus: 1/2 可发布项目, 3 审核中。
 */
public class ViewUserBean extends UserBean {

	/**
	 * Compared as text, so check "1", "2" or "3" as strings; any other value means neither
	 * publishable nor under review.
	 */
	private String compStatus;
	private String address;
	private String remarks;

	public String getCompStatus() {
		return compStatus;
	}
	public void setCompStatus(String compStatus) {
		this.compStatus = compStatus;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getRemarks() {
		return remarks;
	}
	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}
}
