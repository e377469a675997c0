/*
 * Serializable set of project fields, all Strings apart from a nested ProjectDesBean description.
 * Unlike InvestBean, it holds no id, counters or investor lists. Accessors only copy references
 * and do no validation, so null and empty values pass through unchanged.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class ProjectBaseBean implements Serializable {

	/**
	 * Serialized together with this object, so ProjectDesBean must be Serializable whenever this
	 * field is non-null.
	 */
	private ProjectDesBean tProjProjectDesc;

		/**
		 * A String, matching the type of CompanyBaseBean's sphereId, so the two can be compared
		 * without conversion.
		 */
		private String sphereId;// 项目行业ID
		private String projName;// 项目名称
		private String roundType;// 融资轮次
		private String currency;// 货币
		/**
		 * quota and stock are plain text, as in InvestBean, so no numeric or range checks apply to
		 * them here.
		 */
		private String quota;// 公司估值
		private String stock;// 出让股份比例
		private String videoUrl;// 视频链接地址
		/**
		 * Stored and returned unchanged; nothing here checks its format.
		 */
		private String bpurl;
		private String address;// 公司地址
	public ProjectDesBean gettProjProjectDesc() {
			return tProjProjectDesc;
		}
		public void settProjProjectDesc(ProjectDesBean tProjProjectDesc) {
			this.tProjProjectDesc = tProjProjectDesc;
		}
	public String getAddress() {
			return address;
		}
		public void setAddress(String address) {
			this.address = address;
		}
	public String getSphereId() {
			return sphereId;
		}
		public void setSphereId(String sphereId) {
			this.sphereId = sphereId;
		}
	public String getBpurl() {
			return bpurl;
		}
		public void setBpurl(String bpurl) {
			this.bpurl = bpurl;
		}
	public String getVideoUrl() {
			return videoUrl;
		}
		public void setVideoUrl(String videoUrl) {
			this.videoUrl = videoUrl;
		}
	public String getProjName() {
			return projName;
		}
		public void setProjName(String projName) {
			this.projName = projName;
		}
	public String getRoundType() {
			return roundType;
		}
		public void setRoundType(String roundType) {
			this.roundType = roundType;
		}
	public String getCurrency() {
			return currency;
		}
		public void setCurrency(String currency) {
			this.currency = currency;
		}
	public String getQuota() {
			return quota;
		}
		public void setQuota(String quota) {
			this.quota = quota;
		}
	public String getStock() {
			return stock;
		}
		public void setStock(String stock) {
			this.stock = stock;
		}
}
