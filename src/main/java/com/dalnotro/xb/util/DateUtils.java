package com.dalnotro.xb.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Date helpers of the lists: parsing the server's times and the labels shown for them.
 */
public class DateUtils {

	private static final String[] WEEK_DAYS = { "日", "一", "二", "三", "四", "五", "六" };
	private static final long MINUTE = 60 * 1000L;
	private static final long HOUR = 60 * MINUTE;
	private static final long DAY = 24 * HOUR;

	/**
	 * Parses text with the pattern (lenient, so "hh" takes 13-23 too); null when text is null or
	 * does not parse.
	 */
	public static Date parseDate(String text, String pattern) {
		if (text == null)
			return null;
		try {
			// A new SimpleDateFormat per call, since one instance is not safe to share between
			// threads.
			return new SimpleDateFormat(pattern).parse(text.trim());
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * How long ago: 刚刚, N分钟前, N小时前, N天前 (under a week), else the date.
	 */
	public static String formatTime(Date date) {
		if (date == null)
			return "";
		// A future date gives a negative diff and shows as 刚刚.
		long diff = System.currentTimeMillis() - date.getTime();
		if (diff < MINUTE)
			return "刚刚";
		if (diff < HOUR)
			return diff / MINUTE + "分钟前";
		// Integer division: 90 minutes shows 1小时前.
		if (diff < DAY)
			return diff / HOUR + "小时前";
		if (diff < 7 * DAY)
			return diff / DAY + "天前";
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	/**
	 * formatTime of a "yyyy-MM-dd HH:mm:ss" text; text that does not parse is shown as it is.
	 */
	public static String formatTime(String text) {
		Date date = parseDate(text, "yyyy-MM-dd HH:mm:ss");
		return date == null ? (text == null ? "" : text) : formatTime(date);
	}

	/**
	 * The time from one date to the other: N天N小时, N小时N分钟 or N分钟.
	 */
	public static String formatInterval(Date from, Date to) {
		// The order of the two dates does not matter; a null date throws.
		long diff = Math.abs(to.getTime() - from.getTime());
		long days = diff / DAY;
		// Example: 26 h 30 min gives 1天2小时. Minutes are dropped once days > 0.
		long hours = diff % DAY / HOUR;
		long minutes = diff % HOUR / MINUTE;
		if (days > 0)
			return days + "天" + hours + "小时";
		if (hours > 0)
			return hours + "小时" + minutes + "分钟";
		return minutes + "分钟";
	}

	/**
	 * The time left until end: 还剩 and the interval, or 已过期.
	 */
	public static String getRemainingTime(Date now, Date end) {
		if (end.getTime() <= now.getTime())
			return "已过期";
		return "还剩" + formatInterval(now, end);
	}

	/**
	 * 日, 一 ... 六 for 0 (Sunday) to 6.
	 */
	public static String getWeekdayName(int day) {
		// Wraps any int into 0..6: -1 gives 六 and 8 gives 一.
		return WEEK_DAYS[(day % 7 + 7) % 7];
	}
}
