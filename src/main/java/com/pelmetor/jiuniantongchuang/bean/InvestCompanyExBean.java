package com.pelmetor.jiuniantongchuang.bean;

/**
 * 项目中企业的介绍 tCompCompanyExtend，与 CompanyDesBean 是同一份数据。
 */
public class InvestCompanyExBean extends CompanyDesBean {
}
