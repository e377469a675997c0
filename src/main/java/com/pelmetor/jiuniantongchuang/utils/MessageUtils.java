/*
 * Shows a text as a Toast, either with the caller's duration or with the short default.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示
 */
public class MessageUtils {

	public static void toastPrint(Context context, String text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void toastPrint(Context context, String text) {
		// Defaults to Toast.LENGTH_SHORT.
		toastPrint(context, text, Toast.LENGTH_SHORT);
	}

}
