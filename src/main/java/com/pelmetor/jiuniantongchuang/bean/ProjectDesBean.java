/*
 * Holds six free-text strings describing a project, each with a plain getter and setter.
 * ReleasedNewBean keeps one as tProjProjectDesc. Being Serializable lets it be written out
 * together with that Serializable parent.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class ProjectDesBean implements Serializable {
	/**
	 * Every field stays null until its setter runs. No setter checks or trims its value.
	 */
	private String description;
	private String market;
	private String demand;
	private String compete;
	private String advantage;
	private String plan;
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getMarket() {
		return market;
	}
	public void setMarket(String market) {
		this.market = market;
	}
	public String getDemand() {
		return demand;
	}
	public void setDemand(String demand) {
		this.demand = demand;
	}
	public String getCompete() {
		return compete;
	}
	public void setCompete(String compete) {
		this.compete = compete;
	}
	public String getAdvantage() {
		return advantage;
	}
	public void setAdvantage(String advantage) {
		this.advantage = advantage;
	}
	public String getPlan() {
		return plan;
	}
	public void setPlan(String plan) {
		this.plan = plan;
	}
	
}
