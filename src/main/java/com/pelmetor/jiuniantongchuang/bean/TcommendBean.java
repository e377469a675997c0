/*
 * Reply record with text fields, a vote count and a nullable vote flag, plus the author as a
 * nested UserBean. BaseCommendBean extends it for top-level comments.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 评论的回复。isVote 不为 null 表示当前用户已点赞。
 */
public class TcommendBean {

	private String id;
	private String projId;
	private String userName;
	private String content;
	private String createDate;
	/**
	 * A primitive int, so a missing value reads as 0.
	 */
	private int voteNum;
	/**
	 * Boxed so that absence stays null; only null versus non-null carries meaning, not the number
	 * itself.
	 */
	private Integer isVote;
	/**
	 * Author details, null until set.
	 */
	private UserBean tCustomerBase;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getProjId() {
		return projId;
	}
	public void setProjId(String projId) {
		this.projId = projId;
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

}
