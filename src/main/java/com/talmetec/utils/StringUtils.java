package com.talmetec.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Pattern;

/**
 * The middle app's string, number and date helpers. formatDouble2 and formatNum come from the
 * common module's StringUtils, which this class extends.
 */
public class StringUtils extends com.talmetec.common.utils.StringUtils {

    private static final String RANDOM_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /**
     * Parses a date text with the pattern into milliseconds since the epoch; text that does not
     * parse gives 0.
     */
    public static long getStringToDate(String dateString, String pattern) {
        if (isEmpty(dateString)) {
            return 0;
        }
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
        try {
            Date date = dateFormat.parse(dateString);
            return date.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Formats milliseconds since the epoch as a date, "yyyy/MM/dd".
     */
    public static String getTime(long time) {
        return getTime(time, "yyyy/MM/dd");
    }

    public static String getTime(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    /**
     * True when the time, read with the pattern, is before now.
     */
    public static boolean isExpired(String time, String pattern) {
        long date = getStringToDate(time, pattern);
        return date < System.currentTimeMillis();
    }

    /**
     * Days from start to end, both "yyyy/MM/dd", counting both days: the same day gives 1.
     */
    public static int getValidDays(String startDate, String endDate) {
        long start = getStringToDate(startDate, "yyyy/MM/dd");
        long end = getStringToDate(endDate, "yyyy/MM/dd");
        return (int) Math.round((end - start) / (1000.0 * 60 * 60 * 24)) + 1;
    }

    /**
     * Unit price times count, exact, as plain text.
     */
    public static String getTotalAmt(String price, int count) {
        return new BigDecimal(price).multiply(new BigDecimal(count)).toPlainString();
    }

    /** The same with the count as text (the order form keeps it as entered). */
    public static String getTotalAmt(String price, String count) {
        return getTotalAmt(price, Integer.parseInt(count));
    }

    /**
     * True when price is at least the other amount.
     */
    public static boolean compareToPrice(String price, String other) {
        return new BigDecimal(price).compareTo(new BigDecimal(other)) >= 0;
    }

    /**
     * True when the second amount is greater than the first.
     */
    public static boolean compareToDouble(String first, String second) {
        return new BigDecimal(second).compareTo(new BigDecimal(first)) > 0;
    }

    /**
     * Two decimals, rounded half up: 3.456 gives "3.46".
     */
    public static String formatDouble(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String formatDoubleKeepOne(Double value) {
        return new DecimalFormat("##0.0").format(value);
    }

    public static String formatDoubleKeepThree(Double value) {
        return new DecimalFormat("##0.000").format(value);
    }

    public static boolean isNumber(String str) {
        return !isEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * Digits with an optional decimal part, such as "10" or "10.5".
     */
    public static boolean isNumberAndDecimal(String str) {
        return !isEmpty(str) && str.matches("[0-9]+(\\.[0-9]+)?");
    }

    /**
     * A number that may carry a sign and a decimal part, such as "-1.5" or "20".
     */
    public static boolean isDecimal(String str) {
        return !isEmpty(str) && str.matches("[-+]?[0-9]+(\\.[0-9]+)?");
    }

    public static boolean isEmail(String str) {
        return !isEmpty(str) && EMAIL.matcher(str).matches();
    }

    public static boolean isLetter(String str) {
        return !isEmpty(str) && str.matches("[a-zA-Z]+");
    }

    /**
     * Letters and digits only, with at least one of each.
     */
    public static boolean isLetterDigit(String str) {
        return !isEmpty(str) && str.matches("[a-zA-Z0-9]+") && str.matches(".*[a-zA-Z].*") && str.matches(".*[0-9].*");
    }

    /**
     * True when the text holds a Chinese character.
     */
    public static boolean isCN(String str) {
        return !isEmpty(str) && Pattern.compile("[\\u4e00-\\u9fa5]").matcher(str).find();
    }

    /**
     * True when a process of the package runs in the foreground.
     */
    public static boolean isAppForeground(Context context, String packageName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(packageName)
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * 16 random letters and digits, used for file names.
     */
    public static String getRandomString() {
        Random random = new Random();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            sb.append(RANDOM_CHARS.charAt(random.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }
}
