/*
 * Serializable company record made of string fields plus nested pictures, a sphere object,
 * founders and an extension object. Java serialization of an instance also writes picZl,
 * tPublicSphereClass, tCompFounderList and tCompCompanyExtend. Their classes therefore must be
 * Serializable too, or writing fails with NotSerializableException whenever they are non-null.
 * Accessors only copy references; nothing is derived or validated.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;
import java.util.List;

public class CompanyBaseBean implements Serializable{

	//认证名字
	private String smrzName;
	//smrzImg	认证项目头像
	private String smrzImg;
	
	
		/**
		 * Every scalar here, including id, cbTime and status, is a String, so values stay exactly
		 * as set and no parsing or range checks happen.
		 */
		private String id;
		private String zwmc;
		private String cbTime;
		private String logoPic;
		private String shortName;
		private String fullName;
		private String prodStatus;
		private String address;
		private String status;
		private String sphereId;
		private String remarks;
		/**
		 * A null list and an empty list are stored as given. Callers iterating picZl or
		 * tCompFounderList must handle null themselves.
		 */
		private List<CompanyPicBean> picZl;
		private InvestSphereBean tPublicSphereClass;
		private List<CompanyFounderBean> tCompFounderList;
		private InvestCompanyExBean tCompCompanyExtend;
		
		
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
		public String getZwmc() {
			return zwmc;
		}
		public void setZwmc(String zwmc) {
			this.zwmc = zwmc;
		}
		public List<CompanyPicBean> getPicZl() {
			return picZl;
		}
		public void setPicZl(List<CompanyPicBean> picZl) {
			this.picZl = picZl;
		}
		/**
		 * Accessors keep the field name right after get or set, giving gett and sett names.
		 * Renaming them changes the property name seen by any tool that maps getters and setters
		 * to fields.
		 */
		public InvestSphereBean gettPublicSphereClass() {
			return tPublicSphereClass;
		}
		public void settPublicSphereClass(InvestSphereBean tPublicSphereClass) {
			this.tPublicSphereClass = tPublicSphereClass;
		}
		public List<CompanyFounderBean> gettCompFounderList() {
			return tCompFounderList;
		}
		public void settCompFounderList(List<CompanyFounderBean> tCompFounderList) {
			this.tCompFounderList = tCompFounderList;
		}
		public String getRemarks() {
			return remarks;
		}
		public void setRemarks(String remarks) {
			this.remarks = remarks;
		}
		public InvestCompanyExBean gettCompCompanyExtend() {
			return tCompCompanyExtend;
		}
		public void settCompCompanyExtend(InvestCompanyExBean tCompCompanyExtend) {
			this.tCompCompanyExtend = tCompCompanyExtend;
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
		
		
		
				
	
}
