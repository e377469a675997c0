/*
 * Serializable value holder with an int amount and a string type.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

/**
 * 计划融资额度（万）和币种，在发布项目的两个页面间传递。
 */
public class CoinBean implements Serializable {

	/**
	 * Whole units of ten thousand, so fractions cannot be held; reads as 0 until set.
	 */
	private int amount;
	private String type;

	public int getAmount() {
		return amount;
	}
	public void setAmount(int amount) {
		this.amount = amount;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}

}
