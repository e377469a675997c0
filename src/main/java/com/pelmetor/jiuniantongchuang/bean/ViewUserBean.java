package com.pelmetor.jiuniantongchuang.bean;

/**
 * 查看用户信息（viewCustomer 返回的 data）。
 * compId 为 null 表示未关联企业；compStatus: 1/2 可发布项目, 3 审核中。
 */
public class ViewUserBean {

	private String compId;
	private String compStatus;
	private String custRole;
	private String status;
	private String nickname;
	private String userName;
	private String sex;
	private String address;
	private String remarks;
	private String zzly;
	private String headPic;

	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	public String getCompStatus() {
		return compStatus;
	}
	public void setCompStatus(String compStatus) {
		this.compStatus = compStatus;
	}
	public String getCustRole() {
		return custRole;
	}
	public void setCustRole(String custRole) {
		this.custRole = custRole;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getNickname() {
		return nickname;
	}
	public void setNickname(String nickname) {
		this.nickname = nickname;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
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
	public String getZzly() {
		return zzly;
	}
	public void setZzly(String zzly) {
		this.zzly = zzly;
	}
	public String getHeadPic() {
		return headPic;
	}
	public void setHeadPic(String headPic) {
		this.headPic = headPic;
	}

}
