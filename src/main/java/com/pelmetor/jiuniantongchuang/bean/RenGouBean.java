/*
 * Serializable subscription figures for one project: three ints plus a string id.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 认购：每包金额（万）、剩余包数、已认购包数、项目id。
 */
public class RenGouBean implements Serializable {

	private int amount;
	private int quota;
	/**
	 * A count of packages, separate from amount; for example, 3 packages at amount 5 come to 15 in
	 * units of ten thousand.
	 */
	private int acount;
	private String id;

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public int getQuota() {
		return quota;
	}
	public void setQuota(int quota) {
		this.quota = quota;
	}
	public int getAcount() {
		return acount;
	}
	public void setAcount(int acount) {
		this.acount = acount;
	}
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

}
