/*
 * Plain id and name pair, both strings; unlike CoinBean and several others here, it is not
 * Serializable.
 */
package com.pelmetor.jiuniantongchuang.bean;

/**
 * 领域（行业）分类：id 与名称。也用作新闻的分类和编辑 {name}。
 */
public class DomainBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}

}
