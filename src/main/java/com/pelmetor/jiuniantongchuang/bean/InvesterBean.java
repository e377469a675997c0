/*
 * Flat holder of thirteen string properties for one investor, each with a getter and a setter and
 * each null until set. It is not Serializable.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 投资人。reason 为 HTML。
 */
public class InvesterBean {

	/**
	 * A string id, compared as text rather than as a number.
	 */
	private String id;
	private String userName;
	private String zwmc;
	/**
	 * Holds the logo location as a plain string; nothing here checks its form.
	 */
	private String logoUrl;
	private String compName;
	private String position;
	private String topic;
	private String address;
	private String zzly;
	private String tzly;
	private String lfs;
	/**
	 * HTML markup, so it must be rendered as HTML rather than set as plain text for its tags to
	 * take effect.
	 */
	private String reason;
	/**
	 * Stored apart from reason; this class does not tie the two together or keep them consistent.
	 */
	private String reasonUrl;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getZwmc() {
		return zwmc;
	}
	public void setZwmc(String zwmc) {
		this.zwmc = zwmc;
	}
	public String getLogoUrl() {
		return logoUrl;
	}
	public void setLogoUrl(String logoUrl) {
		this.logoUrl = logoUrl;
	}
	public String getCompName() {
		return compName;
	}
	public void setCompName(String compName) {
		this.compName = compName;
	}
	public String getPosition() {
		return position;
	}
	public void setPosition(String position) {
		this.position = position;
	}
	public String getTopic() {
		return topic;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getZzly() {
		return zzly;
	}
	public void setZzly(String zzly) {
		this.zzly = zzly;
	}
	public String getTzly() {
		return tzly;
	}
	public void setTzly(String tzly) {
		this.tzly = tzly;
	}
	public String getLfs() {
		return lfs;
	}
	public void setLfs(String lfs) {
		this.lfs = lfs;
	}
	public String getReason() {
		return reason;
	}
	public void setReason(String reason) {
		this.reason = reason;
	}
	public String getReasonUrl() {
		return reasonUrl;
	}
	public void setReasonUrl(String reasonUrl) {
		this.reasonUrl = reasonUrl;
	}

}
