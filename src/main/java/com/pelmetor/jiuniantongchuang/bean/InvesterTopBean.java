/*
 * Serializable entry that pairs a CompanyBaseBean with an InvesterTopCusBean and an int total.
 * InvestBean keeps a list of these in listTProjProjectInvest.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.io.Serializable;

public class InvesterTopBean implements Serializable{

	private CompanyBaseBean tCompCompanyBase;
	/**
	 * Written along with this entry during serialization, so InvesterTopCusBean must be
	 * Serializable whenever this field is non-null.
	 */
	private InvesterTopCusBean tCustCustomerBase;
	/**
	 * Defaults to 0 when never set.
	 */
	private int total;
	
	
	public InvesterTopCusBean gettCustCustomerBase() {
		return tCustCustomerBase;
	}
	public void settCustCustomerBase(InvesterTopCusBean tCustCustomerBase) {
		this.tCustCustomerBase = tCustCustomerBase;
	}
	public int getTotal() {
		return total;
	}
	public void setTotal(int total) {
		this.total = total;
	}
	public CompanyBaseBean gettCompCompanyBase() {
		return tCompCompanyBase;
	}
	public void settCompCompanyBase(CompanyBaseBean tCompCompanyBase) {
		this.tCompCompanyBase = tCompCompanyBase;
	}
	
	
}
