/*
 * Serializable holder of a single picture path string, null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 企业证明图片，picUrl 为图片服务器上的相对路径。
 */
public class CompanyPicBean implements Serializable {

	private String picUrl;

	public String getPicUrl() {
		return picUrl;
	}
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

}
