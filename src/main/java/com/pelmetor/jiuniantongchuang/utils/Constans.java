/*
 * Static helpers for text and time handling: removing characters outside an allowed set, parsing
 * and reformatting timestamps in the "yyyy-MM-dd HH:mm:ss" form, and converting between display
 * labels and numeric code strings.
 */
package com.pelmetor.jiuniantongchuang.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class Constans {

	/**
	 * 去除emoji表情
	 * 
	 * @param str
	 * @throws PatternSyntaxException
	 */
	public static String deleteEmoji(String str) throws PatternSyntaxException {
		String regEx = "^[A-Za-z\\d\\u4E00-\\u9FA5\\p{P}\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd]+$";
		Pattern.compile(regEx);
		StringBuilder sb = new StringBuilder(str);
		int len = str.length();
		// Tests each char alone against the regex, which allows letters, digits, CJK ideographs,
		// punctuation and the listed extra chars, and deletes any char that fails. Walking from
		// the end keeps earlier indices valid after each deleteCharAt. An emoji stored as a
		// surrogate pair fails on both halves, so both are removed. A null str throws when
		// length() is called.
		for (int i = len - 1; i >= 0; i--) {
			if (!(Pattern.matches(regEx, String.valueOf(str.charAt(i))))) {
				sb.deleteCharAt(i);
			}
		}

		return sb.toString();
	}

	public static Date parseTime(String time) throws ParseException {
		// Uses the default locale. Text that does not fit the pattern throws ParseException to the
		// caller.
		DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		return sdf.parse(time);
	}

	/**
	 * 聊天时间格式化
	 * 
	 * @param data
	 *            长格式的时间
	 * @param flag
	 *            flag=1，格式化到天；其他值,格式化到分
	 */
	public static String getTime(String data, int flag) {
		String reTime = "";
		DateFormat fmat;
		Date dDate;
		try {
			fmat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
			dDate = fmat.parse(data);
			// flag 1 keeps only the date part; any other flag keeps only hour:minute. If parsing
			// fails, the trace is printed and "" is returned.
			if (flag == 1)
				fmat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			else
				fmat = new SimpleDateFormat("HH:mm", Locale.getDefault());
			reTime = fmat.format(dDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return reTime;

	}

	/**
	 * Round names map to "1" to "4", and currency names to "1" or "2". The codes overlap, so the
	 * caller must know which kind of label it passed. Unknown text gives "", and a null status
	 * throws.
	 */
	public static String decodeStatus(String status) {
		String statusString = "";
		if (status.equals("天使轮"))
			statusString = "1";
		if (status.equals("A轮"))
			statusString = "2";
		if (status.equals("B轮"))
			statusString = "3";
		if (status.equals("C轮"))
			statusString = "4";
		if (status.equals("人民币"))
			statusString = "1";
		if (status.equals("美元"))
			statusString = "2";
		return statusString;
	}

	/**
	 * Reverses only the round codes; "1" gives 天使轮, and any other value gives "".
	 */
	public static String decodeStatusString(String status) {
		String statusString = "";
		if (status.equals("1"))
			statusString = "天使轮";
		if (status.equals("2"))
			statusString = "A轮";
		if (status.equals("3"))
			statusString = "B轮";
		if (status.equals("4"))
			statusString = "C轮";

		return statusString;
	}

}
