/*
 * Reuses every reply field from TcommendBean and adds a reply count and a nested reply list.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 评论：回复的字段，加上回复数 commentNum 和回复列表 tComment。
 */
public class BaseCommendBean extends TcommendBean {

	private int commentNum;
	/**
	 * Holds plain reply beans, so nesting stops one level down.
	 */
	private List<TcommendBean> tComment;

	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public List<TcommendBean> gettComment() {
		return tComment;
	}
	public void settComment(List<TcommendBean> tComment) {
		this.tComment = tComment;
	}

}
