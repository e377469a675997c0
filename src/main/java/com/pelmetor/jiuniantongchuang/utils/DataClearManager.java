/*
 * Measures and empties three cache directories, all taken from cacheDirs, so the size shown and
 * what gets cleared cover the same places. The size sums FileSizeUtil.getSize over them, and
 * clearing deletes their contents but leaves the directories in place.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * 缓存大小和清除缓存：应用的内部、外部缓存目录和图片缓存目录。
 */
public class DataClearManager {

	private static File[] cacheDirs(Context context) {
		// getExternalCacheDir can return null when external storage is unavailable, which is why
		// both callers skip null entries.
		return new File[] { context.getCacheDir(), context.getExternalCacheDir(),
				new File(CacheUtil.JIU_NIAN_IMAGECACHE_PAT) };
	}

	/**
	 * 缓存大小，如 "0K"、"12.50KB"、"1.20MB"
	 */
	public static String getTotalCacheSize(Context context) {
		long size = 0;
		for (File dir : cacheDirs(context)) {
			if (dir != null) {
				size += FileSizeUtil.getSize(dir);
			}
		}
		return getFormatSize(size);
	}

	public static void clearAllCache(Context context) {
		for (File dir : cacheDirs(context)) {
			if (dir != null) {
				deleteContents(dir);
			}
		}
	}

	/**
	 * Children are deleted depth-first, so each subdirectory is emptied before its own delete; the
	 * directory passed in is kept.
	 */
	private static void deleteContents(File dir) {
		File[] files = dir.listFiles();
		// listFiles gives null for a missing or unreadable directory, and that counts as nothing
		// to delete.
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}

	/**
	 * Example: 512 bytes gives "0K", 1536 bytes gives "1.50KB", and 1572864 bytes gives "1.50MB".
	 * Locale.US keeps the decimal point as "." on every device locale.
	 */
	private static String getFormatSize(long size) {
		double kb = size / 1024.0;
		if (kb < 1) {
			return "0K";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return String.format(Locale.US, "%.2fKB", kb);
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return String.format(Locale.US, "%.2fMB", mb);
		}
		return String.format(Locale.US, "%.2fGB", gb);
	}

}
