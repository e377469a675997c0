/*
 * Keeps one static counter, starting at 0, that is shared by every caller in the process.
 */
package com.pelmetor.jiuniantongchuang.entity;

public class EdtCheckEntity {
	public static int checkNum = 0;

	public static int getCheckNum() {
		return checkNum;
	}

	public static void setCheckNum(int checkNum) {
		EdtCheckEntity.checkNum = checkNum;
	}
	
}
