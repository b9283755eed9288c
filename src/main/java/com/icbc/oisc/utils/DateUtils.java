/*
 * Formats timestamps for display and compares calendar days in the device's default time zone.
 * formatMessageTime picks a relative label or a SimpleDateFormat pattern by how far back the time
 * lies, builds the clock part through showUpOrDown, and uses daysBetween to detect yesterday
 * across a month boundary. Both read the 24-hour setting through ContextHelper, so
 * ContextHelper.init must have run first.
 */
package com.icbc.oisc.utils;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateUtils {
    private static long secFormat = 1000;
    private static long minFormat = 60 * secFormat;
    private static long fiveMin = 5 * minFormat;
    private static long hourFormat = 60 * minFormat;
    private static long dayFormat = 60 * minFormat * 24;

    public static String formatDate(long time) {
        Date date = new Date(time);
        // Fields are not zero-padded, so 7 minutes past 9 prints as 9:7.
        return (date.getYear() + 1900) + "-" + (date.getMonth() + 1) + "-" + date.getDate() + " " + date.getHours() + ":" + date.getMinutes() + ":" + date.getSeconds();
    }

    public static String formatMessageTime(long time) {
        if (time == 0) {
            return "";
        }
        String simpleDateFormat;
        // A future time is labelled as though it were the same distance in the past.
        long elapsed = System.currentTimeMillis() - time;
        if (elapsed < 0) {
            elapsed = Math.abs(elapsed);
        }
        Date date = new Date(time);
        Calendar instance = GregorianCalendar.getInstance();
        instance.setTime(date);
        int hour = instance.get(11);
        if (DateFormat.is24HourFormat(ContextHelper.getContext()) && hour > 12) {
            instance.set(11, hour - 12);
        }
        if (0 <= elapsed && elapsed < fiveMin) {
            return "\u521a\u521a";
        }
        if (fiveMin <= elapsed && elapsed < hourFormat) {
            // Whole minutes by integer division, e.g. an elapsed 1,380,000 ms gives 23.
            return (elapsed / minFormat) + "\u5206\u949f\u524d";
        }
        Calendar now = GregorianCalendar.getInstance();
        now.setTime(new Date(System.currentTimeMillis()));
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH. A match on all three means
        // the same day, so only the clock pattern is used.
        if (now.get(1) == instance.get(1) && now.get(2) == instance.get(2) && now.get(5) == instance.get(5)) {
            simpleDateFormat = showUpOrDown(hour);
        } else if (now.get(1) == instance.get(1) && now.get(2) == instance.get(2) && now.get(5) - 1 == instance.get(5)) {
            simpleDateFormat = "\u6628\u5929 " + showUpOrDown(hour);
        } else if (now.get(1) != instance.get(1) || now.get(2) - 1 != instance.get(2)) {
            simpleDateFormat = (now.get(1) == instance.get(1) ? "MM-dd" : "yyyy-MM-dd") + " " + showUpOrDown(hour);
        } else {
            try {
                // Same year and previous month: a difference of exactly one day, such as the last
                // day of one month viewed on the first of the next, counts as yesterday.
                if (daysBetween(new Date(time), now.getTime()) == 1) {
                    simpleDateFormat = "\u6628\u5929 " + showUpOrDown(hour);
                } else {
                    simpleDateFormat = "MM-dd" + " " + showUpOrDown(hour);
                }
            } catch (ParseException e) {
                e.printStackTrace();
                simpleDateFormat = "MM-dd" + " " + showUpOrDown(hour);
            }
        }
        // The labels in the pattern are non-ASCII, so SimpleDateFormat copies them literally. Any
        // ASCII letter added to them would be read as a field.
        return new SimpleDateFormat(simpleDateFormat).format(date);
    }

    public static boolean isInTheSameDay(long firstDate, long secondDate) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTimeInMillis(firstDate);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTimeInMillis(secondDate);
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Does no parsing and only compares the strings, so both must come from the same format, such
     * as yyyy_MM_DD_format. An empty or null string gives false.
     */
    public static boolean isInTheSameDay(String firstDate, String secondDate) {
        if (TextUtils.isEmpty(firstDate) || TextUtils.isEmpty(secondDate) || !firstDate.equals(secondDate)) {
            return false;
        }
        return true;
    }

    /**
     * In 24-hour mode this returns HH:mm. Otherwise it returns hh:mm after one label for hours 0
     * to 11, another for hours 12 to 23, and no label outside 0 to 23; e.g. hour 15 gives the
     * second label.
     */
    public static String showUpOrDown(int hour) {
        boolean is24HourFormat = DateFormat.is24HourFormat(ContextHelper.getContext());
        StringBuffer stringBuffer = new StringBuffer();
        if (is24HourFormat) {
            stringBuffer.append("HH");
        } else {
            if (hour >= 0 && hour < 12) {
                stringBuffer.append("\u4e0a\u5348 ");
            } else if (hour < 12 || hour >= 24) {
                stringBuffer.append("");
            } else {
                stringBuffer.append("\u4e0b\u5348 ");
            }
            stringBuffer.append("hh");
        }
        stringBuffer.append(":mm");
        return stringBuffer.toString();
    }

    public static int daysBetween(Date small, Date big) throws ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        small = sdf.parse(sdf.format(small));
        // Both dates are cut to local midnight by formatting and reparsing. The gap is then
        // rounded to whole days, so a 23- or 25-hour daylight-saving day still counts as 1.
        return Integer.parseInt(String.valueOf(Math.round((sdf.parse(sdf.format(big)).getTime() - small.getTime()) / 86400000.0)));
    }

    public static String yyyy_MM_DD_format(long longTime) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(longTime));
    }

    public static String getDatefor8() {
        Calendar calendar = Calendar.getInstance();
        String year = String.valueOf(calendar.get(Calendar.YEAR));
        String month = String.valueOf(calendar.get(Calendar.MONTH) + 1);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        // Pads day and month to two digits, giving yyyyMMdd, eight characters for a four-digit
        // year.
        if (1 == day.length()) {
            day = "0" + day;
        }
        if (1 == month.length()) {
            month = "0" + month;
        }
        return new StringBuffer().append(year + month + day).toString();
    }

    public static long getMiliSecondOfDay(long timestamp_100) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp_100);
        // Fields 11, 13, 12 and 14 are HOUR_OF_DAY, SECOND, MINUTE and MILLISECOND. Clearing them
        // gives local midnight of that day, so 01:30 local time returns 5,400,000.
        calendar.set(11, 0);
        calendar.set(13, 0);
        calendar.set(12, 0);
        calendar.set(14, 0);
        return timestamp_100 - calendar.getTimeInMillis();
    }
}
