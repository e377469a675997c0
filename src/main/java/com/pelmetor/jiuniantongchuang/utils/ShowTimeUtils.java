/*
 * Turns a past Date into a relative label such as "3天前", picking the largest unit that the elapsed
 * time strictly exceeds.
 */
package com.pelmetor.jiuniantongchuang.utils;

import java.util.Date;

/**
 * 实现时间xxx前显示
 */
public class ShowTimeUtils {

	private static final long minute = 60 * 1000;// 1分钟
	private static final long hour = 60 * minute;// 1小时
	private static final long day = 24 * hour;// 1天
	/**
	 * A month is counted as 31 days, so a year here is 372 days rather than 365.
	 */
	private static final long month = 31 * day;// 月
	private static final long year = 12 * month;// 年

	/**
	 * @param date
	 *            long转date，new Date(long);
	 *            <p/>
	 *            date转long，Date.getTime()
	 * @return 返回当前的时间点，几分钟、几小时、几天、几月、几年前，如果没有date则返回null
	 */
	public static String getTimeFormatText(Date date) {

		if (date == null) {
			return null;
		}

		String result = "";
		Date now = new Date();// 当前时间
		long diff = now.getTime() - date.getTime();// 相差时间
		long r = 0;
		// The comparisons are strict, so exactly 60 seconds still gives 刚刚. A diff of 90 minutes
		// exceeds an hour, and 90 / 60 gives "1个小时前". A date in the future makes diff negative,
		// which also gives 刚刚.
		if (diff > year) {// 时间差大于一年，显示xx年前
			r = (diff / year);
			result = r + "年前";
		} else if (diff > month) {// 时间差大于一月，显示xx个月前
			r = (diff / month);
			result = r + "个月前";
		} else if (diff > day) {// 时间差大于一天，显示xx天前
			r = (diff / day);
			result = r + "天前";
		} else if (diff > hour) {// 时间差大于一小时，显示xx小时前
			r = (diff / hour);
			result = r + "个小时前";
		} else if (diff > minute) {// 时间差大于一分钟，显示xx分钟前
			r = (diff / minute);
			result = r + "分钟前";
		} else {
			result = "刚刚";
		}

		return result;

	}

}
