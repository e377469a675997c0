/*
 * Flat user profile of eleven strings, each with a getter and a setter. ViewUserBean extends it
 * with company status, address and remarks.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 用户信息（登录返回的 data.tCustCustomerBase，修改资料返回的 data）。
 * custRole: 1 学员/投资人, 2 普通用户；status: 学员申请状态；headPic 为图片服务器上的相对路径。
 */
public class UserBean {

	/**
	 * Per ViewUserBean, null here means no company is linked.
	 */
	private String compId;
	private String compName;
	/**
	 * The role codes are strings, so compare with "1" or "2"; any other value matches neither
	 * role.
	 */
	private String custRole;
	private String status;
	private String nickname;
	private String userName;
	private String sex;
	/**
	 * zzlyid and zzly are stored side by side as separate strings; nothing here keeps them
	 * consistent.
	 */
	private String zzlyid;
	private String zzly;
	/**
	 * A relative path, so it has to be joined to the image server base before loading.
	 */
	private String headPic;
	private String mobile;

	public String getCompId() {
		return compId;
	}
	public void setCompId(String compId) {
		this.compId = compId;
	}
	public String getCompName() {
		return compName;
	}
	public void setCompName(String compName) {
		this.compName = compName;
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
	public String getZzlyid() {
		return zzlyid;
	}
	public void setZzlyid(String zzlyid) {
		this.zzlyid = zzlyid;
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
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

}
