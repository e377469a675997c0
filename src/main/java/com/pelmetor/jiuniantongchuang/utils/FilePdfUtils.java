/*
 * Turns a picked document's Uri into a local file path. A file Uri gives its path directly, and a
 * content Uri is copied into the bp folder of the app's cache directory. Any other scheme, or a
 * failed copy, gives null.
 */
package com.pelmetor.jiuniantongchuang.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 选择的文件（商业计划书）在本机的路径。
 */
public class FilePdfUtils {

	/**
	 * file:// 直接返回路径；content:// 按原文件名复制到缓存目录，返回副本的路径。失败返回 null。
	 */
	public static String getPath(Context context, Uri uri) {
		if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
			return uri.getPath();
		}
		if (!ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
			return null;
		}
		ContentResolver resolver = context.getContentResolver();
		String name = null;
		// The display name may be missing: the cursor can be null or empty, and then the Uri's
		// last path segment is used instead.
		Cursor cursor = resolver.query(uri, new String[] { OpenableColumns.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				name = cursor.getString(0);
			}
			cursor.close();
		}
		if (name == null) {
			name = uri.getLastPathSegment();
		}
		File dir = new File(context.getCacheDir(), "bp");
		dir.mkdirs();
		// getName keeps only the last path component, so a name containing slashes still lands
		// directly in the bp folder. A copy with the same name as an earlier one replaces it.
		File file = new File(dir, new File(name).getName());
		try {
			InputStream in = resolver.openInputStream(uri);
			OutputStream out = new FileOutputStream(file);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the stream, which ends the copy.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
		return file.getPath();
	}

}
