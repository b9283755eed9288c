/*
 * Formats epoch milliseconds as date text and counts calendar days and whole hours between
 * instants, using the device's default time zone.
 */
package com.android.api.utils.lang;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

	public static String formatDate(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
	}

	/**
	 * Whole days from the date of earlier to the date of later.
	 */
	public static int getDaysBetween(Calendar later, Calendar earlier) {
		Calendar a = startOfDay(earlier);
		Calendar b = startOfDay(later);
		// Rounding absorbs 23- or 25-hour days at daylight-saving changes: midnight to midnight
		// over 23 hours gives 0.958, which rounds to 1.
		return (int) Math.round((b.getTimeInMillis() - a.getTimeInMillis()) / 86400000.0);
	}

	public static long getHourBetween(long from, long to) {
		// Integer division truncates toward zero, so 5,400,000 ms gives 1 and -5,400,000 gives -1.
		return (to - from) / 3600000L;
	}

	/**
	 * A social notice's time: "HH:mm" today, "MM-dd HH:mm" this year, else "yyyy-MM-dd".
	 */
	public static String socialCommentNotify_time_format(long millis) {
		Calendar then = Calendar.getInstance();
		then.setTimeInMillis(millis);
		Calendar now = Calendar.getInstance();
		String pattern;
		// Zero means the same calendar day, so yesterday at 23:59 takes the dated pattern.
		if (getDaysBetween(now, then) == 0) {
			pattern = "HH:mm";
		} else if (now.get(Calendar.YEAR) == then.get(Calendar.YEAR)) {
			pattern = "MM-dd HH:mm";
		} else {
			pattern = "yyyy-MM-dd";
		}
		return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
	}

	private static Calendar startOfDay(Calendar day) {
		Calendar c = (Calendar) day.clone();
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c;
	}
}
