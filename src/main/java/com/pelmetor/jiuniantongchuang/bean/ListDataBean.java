package com.pelmetor.jiuniantongchuang.bean;

/**
 * 我订阅的数据（ListDataBaseBean 的 data 元素）。
 */
public class ListDataBean {
}
