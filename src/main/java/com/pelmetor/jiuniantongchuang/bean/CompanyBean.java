/*
 * Holds a company's numeric id and four free-text fields. Unlike CompanyBaseBean, it is not
 * Serializable and uses an int id.
 */
package com.pelmetor.jiuniantongchuang.bean;

public class CompanyBean {

	/**
	 * An int defaults to 0 when never set, so an id of 0 cannot be told apart from a missing one.
	 */
	private int compId;
	private String compIntr;
	private String prodIntr;
	private String target;
	private String team;
	
	public int getCompId() {
		return compId;
	}
	public void setCompId(int compId) {
		this.compId = compId;
	}
	public String getCompIntr() {
		return compIntr;
	}
	public void setCompIntr(String compIntr) {
		this.compIntr = compIntr;
	}
	public String getProdIntr() {
		return prodIntr;
	}
	public void setProdIntr(String prodIntr) {
		this.prodIntr = prodIntr;
	}
	public String getTarget() {
		return target;
	}
	public void setTarget(String target) {
		this.target = target;
	}
	public String getTeam() {
		return team;
	}
	public void setTeam(String team) {
		this.team = team;
	}
	
	
}
