/*
 * Measures a file or directory in bytes, adding up directories recursively, and converts the
 * result to the unit asked for.
 */
package com.pelmetor.jiuniantongchuang.utils;

import java.io.File;

/**
 * 文件或文件夹大小
 */
public class FileSizeUtil {

	/**
	 * @param sizeType 1: B, 2: KB, 3: MB, 4: GB
	 */
	public static double getFileOrFilesSize(String filePath, int sizeType) {
		// getSize returns a long, and it is widened to double here so the divisions below keep
		// their fractions.
		double size = getSize(new File(filePath));
		switch (sizeType) {
		case 2:
			return size / 1024;
		case 3:
			return size / (1024 * 1024);
		case 4:
			return size / (1024 * 1024 * 1024);
		default:
			return size;
		}
	}

	static long getSize(File file) {
		// Non-directories report their length, which is 0 for a path that does not exist.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		// listFiles gives null for an unreadable directory, and such a directory adds 0.
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += getSize(f);
			}
		}
		return size;
	}

}
