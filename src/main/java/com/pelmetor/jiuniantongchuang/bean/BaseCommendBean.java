package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 评论。isVote 不为 null 表示当前用户已点赞；tComment 为回复列表。
 */
public class BaseCommendBean {

	private String id;
	private String userName;
	private String content;
	private String createDate;
	private int commentNum;
	private int voteNum;
	private Integer isVote;
	private UserBean tCustomerBase;
	private List<TcommendBean> tComment;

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
	public int getCommentNum() {
		return commentNum;
	}
	public void setCommentNum(int commentNum) {
		this.commentNum = commentNum;
	}
	public int getVoteNum() {
		return voteNum;
	}
	public void setVoteNum(int voteNum) {
		this.voteNum = voteNum;
	}
	public Integer getIsVote() {
		return isVote;
	}
	public void setIsVote(Integer isVote) {
		this.isVote = isVote;
	}
	public UserBean gettCustomerBase() {
		return tCustomerBase;
	}
	public void settCustomerBase(UserBean tCustomerBase) {
		this.tCustomerBase = tCustomerBase;
	}
	public List<TcommendBean> gettComment() {
		return tComment;
	}
	public void settComment(List<TcommendBean> tComment) {
		this.tComment = tComment;
	}

}
