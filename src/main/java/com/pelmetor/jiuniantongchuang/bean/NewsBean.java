/*
 * Flat news or notice record made of strings plus two DomainBean links, category and user. It is
 * not Serializable.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 新闻/公告。image 为热点新闻列表的图片，imageSrc 为轮播图和公告的图片；
 * look: 1 已读, 0 未读；updateDate 格式 yyyy-MM-dd HH:mm:ss。
 */
public class NewsBean {

	private String id;
	private String title;
	private String description;
	/**
	 * image and imageSrc are separate fields, and which one is filled depends on the list the
	 * record came from.
	 */
	private String image;
	private String imageSrc;
	/**
	 * A string, so compare it with "1" and not with the number 1.
	 */
	private String look;
	/**
	 * Kept as unparsed text; a formatter needs the pattern from the class comment to turn it into
	 * a date.
	 */
	private String updateDate;
	private DomainBean category;
	/**
	 * Reuses DomainBean, so it carries only an id and a name.
	 */
	private DomainBean user;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}
	public String getLook() {
		return look;
	}
	public void setLook(String look) {
		this.look = look;
	}
	public String getUpdateDate() {
		return updateDate;
	}
	public void setUpdateDate(String updateDate) {
		this.updateDate = updateDate;
	}
	public DomainBean getCategory() {
		return category;
	}
	public void setCategory(DomainBean category) {
		this.category = category;
	}
	public DomainBean getUser() {
		return user;
	}
	public void setUser(DomainBean user) {
		this.user = user;
	}

}
