/*
 * Pairs one page of NewsBean items with the total count; more pages remain while the number of
 * items loaded is below count.
 */
package com.pelmetor.jiuniantongchuang.bean;

import java.util.List;

/**
 * 新闻分页数据：list 为本页，count 为总条数。
 */
public class NewsBaseListBean {

	private List<NewsBean> list;
	private int count;

	public List<NewsBean> getList() {
		return list;
	}
	public void setList(List<NewsBean> list) {
		this.list = list;
	}
	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}

}
