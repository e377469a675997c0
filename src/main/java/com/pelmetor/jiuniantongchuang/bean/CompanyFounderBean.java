/*
 * Serializable record for one entry in CompanyBaseBean's tCompFounderList. Every field is a
 * String, including id, delFlag and compId, so no number or flag parsing happens here.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class CompanyFounderBean implements Serializable {

	private String id;
	/**
	 * Kept as raw text. Deciding whether an entry counts as deleted is left to callers.
	 */
	private String delFlag;
    private String founderName;
    private String zwName;
    private String zwjj;
    /**
     * A String here, while CompanyBean uses an int compId, so matching the two needs a conversion.
     */
    private String compId;
    private String remarks;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getDelFlag() {
		return delFlag;
	}

	public void setDelFlag(String delFlag) {
		this.delFlag = delFlag;
	}

	public String getFounderName() {
		return founderName;
	}

	public void setFounderName(String founderName) {
		this.founderName = founderName;
	}

	public String getZwName() {
		return zwName;
	}

	public void setZwName(String zwName) {
		this.zwName = zwName;
	}

	public String getZwjj() {
		return zwjj;
	}

	public void setZwjj(String zwjj) {
		this.zwjj = zwjj;
	}

	public String getCompId() {
		return compId;
	}

	public void setCompId(String compId) {
		this.compId = compId;
	}

	public String getRemarks() {
		return remarks;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

}
