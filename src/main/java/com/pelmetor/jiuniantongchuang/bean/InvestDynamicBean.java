/*
 * Serializable holder of one update's text and timestamp. DynamicAdapter shows createDate and
 * content exactly as given, with no formatting.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 项目动态：内容和时间。
 */
public class InvestDynamicBean implements Serializable {

	private String content;
	private String createDate;

	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getCreateDate() {
		return createDate;
	}
	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

}
