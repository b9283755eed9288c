/*
 * Counts whole calendar days between two millisecond timestamps in the default time zone, ignoring
 * the time of day.
 */
package com.talmetec.utils.date;

import java.util.Calendar;

/**
 * 日期工具类
 */
public class BuddyDateUtils {

    /**
     * Milliseconds per day, used to turn the midnight-to-midnight gap into days.
     */
    private static final long DAY = 24 * 60 * 60 * 1000;

    /**
     * 计算两个时间相差的天数（按自然日计算）
     *
     * @return  相差天数
     */
    public static long getTimeDistance(long startTime, long endTime) {
        Calendar startDate = Calendar.getInstance();
        startDate.setTimeInMillis(startTime);
        // Truncating both times to the start of their day makes 23:00 on the 1st and 01:00 on the
        // 2nd count as 1 day, not 0.
        startDate.set(Calendar.HOUR_OF_DAY, startDate.getMinimum(Calendar.HOUR_OF_DAY));
        startDate.set(Calendar.MINUTE, startDate.getMinimum(Calendar.MINUTE));
        startDate.set(Calendar.SECOND, startDate.getMinimum(Calendar.SECOND));
        startDate.set(Calendar.MILLISECOND, startDate.getMinimum(Calendar.MILLISECOND));

        Calendar endDate = Calendar.getInstance();
        endDate.setTimeInMillis(endTime);
        endDate.set(Calendar.HOUR_OF_DAY, startDate.getMinimum(Calendar.HOUR_OF_DAY));
        endDate.set(Calendar.MINUTE, startDate.getMinimum(Calendar.MINUTE));
        endDate.set(Calendar.SECOND, startDate.getMinimum(Calendar.SECOND));
        endDate.set(Calendar.MILLISECOND, startDate.getMinimum(Calendar.MILLISECOND));

        // Rounding absorbs a daylight-saving hour between the two midnights (23 h / 24 h ≈ 0.96 →
        // 1), and the absolute value makes argument order irrelevant.
        long day = Math.round((double) (endDate.getTime().getTime() - startDate.getTime().getTime()) / DAY);
        return Math.abs(day);
    }
    
}
