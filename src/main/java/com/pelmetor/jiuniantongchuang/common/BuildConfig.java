package com.pelmetor.jiuniantongchuang.common;

public class BuildConfig {
	
	public static final boolean DEBUG = true;
}
