/*
 * Thin wrappers over the Blankj TimeUtils conversions between strings, dates and milliseconds,
 * plus a whole-year difference between two day/month/year date strings.
 */
package com.talmetec.common.utils;

import java.time.Duration;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Date;

public class TimeUtils {
    public static long string2Millis(String time) {
         // Parses with the library's default pattern, since no format is passed.
         return com.blankj.utilcode.util.TimeUtils.string2Millis(time);
    }

    public static Date string2Date(String timeString, String timeFormat) {
        return com.blankj.utilcode.util.TimeUtils.string2Date(timeString, timeFormat);
    }

    public static long string2Millis(String time, String format) {
        return com.blankj.utilcode.util.TimeUtils.string2Millis(time, format);
    }

    public static String millis2String(long millis) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis);
    }

    public static String millis2String(long millis, String pattern) {
        return com.blankj.utilcode.util.TimeUtils.millis2String(millis, pattern);
    }

    public static String date2String(Date date, String patton) {
        return com.blankj.utilcode.util.TimeUtils.date2String(date, patton);
    }

    public static int betweenYear(String time) {
        // Today is formatted as "dd/MM/yyyy" so that it splits into the same day, month, year
        // order expected of the start string.
        return betweenYear(time, date2String(new Date(), "dd/MM/yyyy"));
    }
    public static int betweenYear(String start, String end) {
        // Both strings need at least three slash-separated numeric parts in day/month/year order,
        // such as "5/3/1990". Otherwise the index lookup or parseInt throws, and an impossible
        // date such as "31/02/2000" is rejected by LocalDate.of.
        String[] startArr = start.split("/");
        String[] endArr = end.split("/");
        LocalDate startD = LocalDate.of(Integer.parseInt(startArr[2]), Integer.parseInt(startArr[1]), Integer.parseInt(startArr[0]));
        LocalDate endD = LocalDate.of(Integer.parseInt(endArr[2]), Integer.parseInt(endArr[1]), Integer.parseInt(endArr[0]));
        // Whole calendar years elapsed, truncated. For example, 01/01/2000 to 01/01/2001 gives 1,
        // and a start after the end gives a negative or zero result.
        return (int) ChronoUnit.YEARS.between(startD, endD);
    }
}
