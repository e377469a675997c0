/*
 * Passes the tag and message straight to android.util.Log at error level.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.util.Log;

/**
 * 日志输出
 */
public class LogCat {

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

}
