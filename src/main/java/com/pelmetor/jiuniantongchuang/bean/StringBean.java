/*
 * Bundles three independent id strings into one Serializable object, so they can be written and
 * read as a single unit.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class StringBean implements Serializable{
	private String newsid;
	private String proId;
	private String parentId;
	public String getNewsid() {
		return newsid;
	}
	public void setNewsid(String newsid) {
		this.newsid = newsid;
	}
	public String getProId() {
		return proId;
	}
	public void setProId(String proId) {
		this.proId = proId;
	}
	public String getParentId() {
		return parentId;
	}
	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	
}
