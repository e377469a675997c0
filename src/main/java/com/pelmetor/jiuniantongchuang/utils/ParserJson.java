/*
 * Parses a JSON string into the requested bean type with a new Gson each call. If the JSON is
 * malformed, it prints the trace and returns a BaseBean with code 0 and a server-data-error
 * message instead of throwing.
 */
package com.pelmetor.jiuniantongchuang.utils;

import com.pelmetor.jiuniantongchuang.bean.BaseBean;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class ParserJson {

	/**
	 * 解析json
	 * 
	 * @param result
	 * @param tClass
	 */
	public static <T extends BaseBean> T fromJson(String result, Class<T> tClass) {
		BaseBean bean;
		try {
			bean = new Gson().fromJson(result, tClass);
		} catch (JsonSyntaxException e) {
			e.printStackTrace();
			String message = "服务器端数据出错";
			bean = new BaseBean(0, message);
		}
		return (T) bean;
	}

}
