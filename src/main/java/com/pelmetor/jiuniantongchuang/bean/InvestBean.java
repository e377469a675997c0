/*
 * Serializable project record that nests the company, description, investment details, top
 * investors and dynamic entries, alongside scalar fields for funding, counts and status. Numeric
 * values mix types: acount, amount, homeSort, total, sfjgz and sfydz are ints that default to 0
 * when never set, while views, voteTotal, focuTotal, quota and stock are strings. Getters and
 * setters only copy references, and no field is computed from another. Serializing an instance
 * writes every non-null nested bean and list element as well, so those classes must be
 * Serializable.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;
import java.util.List;

public class InvestBean implements Serializable {

	private String id;
	private String projName;
	private String schedule;
	private String roundType;//融资轮次
	private String  currency;//货币
	/**
	 * As ints, acount and amount cannot exceed 2,147,483,647 and cannot hold fractions.
	 */
	private int  acount;//融资总额
	private int  amount;//最小融资额
	/**
	 * quota and stock are text, so any units or percent signs stay as given and no arithmetic is
	 * done on them here.
	 */
	private String  quota;//公司估值
	private String  stock;//出让股份
	/**
	 * Defaults to 0 when never set, which is indistinguishable from an explicit 0.
	 */
	private int homeSort;
	/**
	 * The full company record, serialized together with this object, including its own founders
	 * and pictures.
	 */
	private CompanyBaseBean  tCompCompanyBase;
	private ProjectDesBean  tProjProjectDesc;
	private ProjectInvestBean  tProjProjectInvest;
	/**
	 * These three are plain Strings, not nested beans, unlike tProjProjectDesc and
	 * tProjProjectInvest.
	 */
	private String  tProjProjectFocus;//最新设为关注用户
	private String  tProjProjectCustInvest;//最新投资人
	private String  tProjProjectInve;

	/**
	 * views is a String while total is an int, so comparing or summing the two needs a conversion.
	 */
	private String  views;//浏览量
	private int  total;
	private String  videoUrl;
	private String  applyTime;
	/**
	 * Any int is accepted. No check limits these flags to particular values.
	 */
	private int  sfjgz;//是否关注
	private int  sfydz;
	private String  projStatus;//项目状态
	private String  investors;//项目投资者简称
	private String  adveUrl;
	private String voteTotal;//投票数
	
	/**
	 * Each InvesterTopBean carries its own CompanyBaseBean, so serializing this object also writes
	 * one company record per entry.
	 */
	private List<InvesterTopBean> listTProjProjectInvest;
	
	public List<InvesterTopBean> getListTProjProjectInvest() {
		return listTProjProjectInvest;
	}
	public void setListTProjProjectInvest(
			List<InvesterTopBean> listTProjProjectInvest) {
		this.listTProjProjectInvest = listTProjProjectInvest;
	}
	public String getViews() {
		return views;
	}
	public void setViews(String views) {
		this.views = views;
	}

	public int getHomeSort() {
		return homeSort;
	}
	public void setHomeSort(int homeSort) {
		this.homeSort = homeSort;
	}
	public String getVoteTotal() {
		return voteTotal;
	}
	public void setVoteTotal(String voteTotal) {
		this.voteTotal = voteTotal;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getAdveUrl() {
		return adveUrl;
	}
	public void setAdveUrl(String adveUrl) {
		this.adveUrl = adveUrl;
	}
	public String getProjName() {
		return projName;
	}
	public void setProjName(String projName) {
		this.projName = projName;
	}
	public String getSchedule() {
		return schedule;
	}
	public void setSchedule(String schedule) {
		this.schedule = schedule;
	}
	/**
	 * Uses the gett and sett naming that follows the field name. Renaming changes the property
	 * name that reflection-based tools derive.
	 */
	public CompanyBaseBean gettCompCompanyBase() {
		return tCompCompanyBase;
	}
	public void settCompCompanyBase(CompanyBaseBean tCompCompanyBase) {
		this.tCompCompanyBase = tCompCompanyBase;
	}
	public ProjectDesBean gettProjProjectDesc() {
		return tProjProjectDesc;
	}
	public void settProjProjectDesc(ProjectDesBean tProjProjectDesc) {
		this.tProjProjectDesc = tProjProjectDesc;
	}
	public ProjectInvestBean gettProjProjectInvest() {
		return tProjProjectInvest;
	}
	public void settProjProjectInvest(ProjectInvestBean tProjProjectInvest) {
		this.tProjProjectInvest = tProjProjectInvest;
	}
	public String gettProjProjectFocus() {
		return tProjProjectFocus;
	}
	public void settProjProjectFocus(String tProjProjectFocus) {
		this.tProjProjectFocus = tProjProjectFocus;
	}
	public String gettProjProjectCustInvest() {
		return tProjProjectCustInvest;
	}
	public void settProjProjectCustInvest(String tProjProjectCustInvest) {
		this.tProjProjectCustInvest = tProjProjectCustInvest;
	}
	public String gettProjProjectInve() {
		return tProjProjectInve;
	}
	public void settProjProjectInve(String tProjProjectInve) {
		this.tProjProjectInve = tProjProjectInve;
	}

	/**
	 * Declared among the methods; its position in the class has no effect on access or
	 * serialization.
	 */
	private List<InvestDynamicBean> tProjProjectDynamicList;

	public List<InvestDynamicBean> gettProjProjectDynamicList() {
		return tProjProjectDynamicList;
	}
	public void settProjProjectDynamicList(
			List<InvestDynamicBean> tProjProjectDynamicList) {
		this.tProjProjectDynamicList = tProjProjectDynamicList;
	}
	public String getRoundType() {
		return roundType;
	}
	public void setRoundType(String roundType) {
		this.roundType = roundType;
	}
	public String getCurrency() {
		return currency;
	}
	public void setCurrency(String currency) {
		this.currency = currency;
	}
	public String getQuota() {
		return quota;
	}
	public void setQuota(String quota) {
		this.quota = quota;
	}
	public String getStock() {
		return stock;
	}
	public void setStock(String stock) {
		this.stock = stock;
	}
	public int getAcount() {
		return acount;
	}
	public void setAcount(int acount) {
		this.acount = acount;
	}
	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public String getVideoUrl() {
		return videoUrl;
	}
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}
	public String getApplyTime() {
		return applyTime;
	}
	public void setApplyTime(String applyTime) {
		this.applyTime = applyTime;
	}
	public int getSfjgz() {
		return sfjgz;
	}
	public void setSfjgz(int sfjgz) {
		this.sfjgz = sfjgz;
	}
	
	public int getSfydz() {
		return sfydz;
	}
	public void setSfydz(int sfydz) {
		this.sfydz = sfydz;
	}
	
	public String getProjStatus() {
		return projStatus;
	}
	public void setProjStatus(String projStatus) {
		this.projStatus = projStatus;
	}
	
	/**
	 * focuTotal is declared at the end of the class. Java lets methods use a field declared later,
	 * so this accessor compiles as written.
	 */
	public String getFocuTotal() {
		return focuTotal;
	}
	public void setFocuTotal(String focuTotal) {
		this.focuTotal = focuTotal;
	}
	public String getInvestors() {
		return investors;
	}
	public void setInvestors(String investors) {
		this.investors = investors;
	}
	private String focuTotal;
	
	
}
