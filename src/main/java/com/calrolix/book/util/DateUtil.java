/*
 * Formats dates with a pattern, and tells whether enough hours have passed between two yyyy-MM-dd
 * HH:mm:ss strings.
 */
package com.calrolix.book.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {
	private static final String PATTERN2 = "yyyy-MM-dd HH:mm:ss";

	/**
	 * 按格式将时间转成字符串
	 */
	public static String dateFormat(String pattern, Date date) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 当前时间, 格式 2012-10-10 10:10:10
	 */
	public static String getTodayStr2() {
		return dateFormat(PATTERN2, new Date());
	}

	/**
	 * 两个 getTodayStr2 格式的时间是否相差 hours 小时以上; 没有记录过时间(earlier 为 null)时为 true
	 */
	public static boolean isHourDiff(String earlier, String now, int hours) {
		if (earlier == null) {
			return true;
		}
		try {
			SimpleDateFormat format = new SimpleDateFormat(PATTERN2);
			long diff = format.parse(now).getTime() - format.parse(earlier).getTime();
			// 60L makes the product long, so a large hours value can't overflow int; hours 2 needs
			// at least 7,200,000 ms.
			return diff >= hours * 60L * 60 * 1000;
		} catch (ParseException e) {
			// A time that can't be parsed counts as long enough ago.
			return true;
		}
	}
}
