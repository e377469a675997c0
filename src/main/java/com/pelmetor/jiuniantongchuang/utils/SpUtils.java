/*
 * Reads, writes and removes values in one private SharedPreferences file named by JIU_NIAN_KEY.
 * Writes use commit, so each call returns only after the change is stored and reports whether it
 * succeeded.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

	/**
	 * Public and not final, so reassigning it sends every method in this class to a different
	 * preferences file.
	 */
	public static String JIU_NIAN_KEY = "jiu_nian";

	/**
	 * sharedPreferences获取保存的值
	 * 
	 * @param context
	 * @param key
	 */
	public static String getSp(Context context, String key) {
		// A missing key reads as "".
		return context.getSharedPreferences(JIU_NIAN_KEY, Context.MODE_PRIVATE).getString(key, "");
	}
	
	/**
	 * sharedPreferences获取保存的值
	 * 
	 * @param context
	 * @param key
	 */
	public static boolean getBooleanSp(Context context, String key) {
		// A missing key reads as true, so a flag counts as set until false has been saved for it.
		return context.getSharedPreferences(JIU_NIAN_KEY, Context.MODE_PRIVATE).getBoolean(key,true);
	}

	/**
	 * sharedPreferences
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static boolean saveBooleanSP(Context context, String key, boolean value) {
		SharedPreferences  sp = context.getSharedPreferences(JIU_NIAN_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		return editor.putBoolean(key, value).commit(); // 返回boolean，为保证数据的同步，用commit
	}

	/**
	 * sharedPreferences
	 * 
	 * @param context
	 * @param key
	 * @param value
	 */
	public static boolean saveSP(Context context, String key, String value) {
		SharedPreferences  sp = context.getSharedPreferences(JIU_NIAN_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sp.edit();
		return editor.putString(key, value).commit(); // 返回boolean，为保证数据的同步，用commit
	}

	/**
	 * 从sharedPreferences中移除该值
	 * 
	 * @param context
	 * @param key
	 */
	public static boolean removeSP(Context context, String key) {
		SharedPreferences mySharedPreferences = context.getSharedPreferences(JIU_NIAN_KEY, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = mySharedPreferences.edit();
		// Returns the commit result; removing a key that is not there is not treated as an error
		// here.
		return editor.remove(key).commit();
	}
}
