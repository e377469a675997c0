/*
 * Wraps the private "config" preferences file. Each instance opens it once, in the constructor.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 配置信息，保存在自己的 SharedPreferences 文件里（不是 SpUtils 的账号文件）。
 */
public class SharedConfig {

	private SharedPreferences sp;

	public SharedConfig(Context context) {
		sp = context.getSharedPreferences("config", Context.MODE_PRIVATE);
	}

	/**
	 * 清除配置信息
	 */
	public void clearConfig() {
		// commit writes synchronously and returns only once the cleared file is stored.
		sp.edit().clear().commit();
	}

}
