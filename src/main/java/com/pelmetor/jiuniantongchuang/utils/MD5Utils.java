/*
 * Hashes text with MD5 and returns the digest as a hex string.
 */
package com.pelmetor.jiuniantongchuang.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 密码加密：登录、注册、重置密码都用它，服务器只保存和比较加密后的字符串。
 */
public class MD5Utils {

	/**
	 * 返回 UTF-8 字节的 MD5，32 位小写十六进制
	 */
	public static String encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				// b & 0xff turns the signed byte into 0 to 255, so negative bytes still print as
				// two hex digits. Example: -1 becomes "ff".
				sb.append(String.format("%02x", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			// Every Java platform is required to provide MD5, so this branch is not expected to
			// run.
			throw new RuntimeException(e);
		}
	}

}
