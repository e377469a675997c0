/*
 * Serializable course record of six strings, each null until set.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 课程。teacher: 1 已报名, 0 未报名；startDate 格式 yyyy-MM-dd HH:mm:ss。
 */
public class ScheduleBean implements Serializable {

	private String id;
	private String title;
	/**
	 * Carries the enrollment flag as text, so check for "1" and not for a number.
	 */
	private String teacher;
	private String description;
	/**
	 * Kept as unparsed text; turning it into a date needs the pattern from the class comment.
	 */
	private String startDate;
	/**
	 * Holds the image location as a string.
	 */
	private String imageSrc;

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
	public String getTeacher() {
		return teacher;
	}
	public void setTeacher(String teacher) {
		this.teacher = teacher;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getStartDate() {
		return startDate;
	}
	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}
	public String getImageSrc() {
		return imageSrc;
	}
	public void setImageSrc(String imageSrc) {
		this.imageSrc = imageSrc;
	}

}
