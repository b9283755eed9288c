/*
 * Small string helpers: regex extraction of the first digit run or the first anchor element, and
 * number formatting with DecimalFormat or the shared format in C.
 */
package com.talmetec.common.utils;

import com.talmetec.common.C;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {


    // 获取字符串中的第一串数字
    public static String getSingleNums(String content) {
        // 此处的正则表达式为要获取的内容的正则表达式，在这里是连续的数字
        String regex = "(\\d+)";
        Pattern p = Pattern.compile(regex);
        // content must be non-null; for example, "ab12c345" yields "12".
        Matcher m = p.matcher(content);
        String nums; // 声明一个返回值
        // 能匹配到数字时返回第一个匹配，否则返回空字符串
        if (m.find()) {
            nums = m.group();
        } else {
            nums = "";
        }
        return nums;
    }

    // 获取字符串中第一个超链接，没有则返回原字符串
    public static String getHtmlLink(String content) {
        // 此处的正则表达式为要获取的内容的正则表达式
        String regex = "<a.*?>.*?</a>";
        // Lazy quantifiers take the shortest first anchor, so "x<a href=1>A</a><a>B</a>" gives "<a
        // href=1>A</a>". Since '.' does not match line breaks, an anchor spanning lines is not
        // found and the whole content comes back.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        String nums; // 声明一个返回值
        // 能匹配到超链接时返回第一个匹配，否则返回原字符串
        if (m.find()) {
            nums = m.group();
        } else {
            nums = content;
        }
        return nums;
    }

    /**
     * 格式化double类型保留2位
     *
     * @param money
     * @return
     */
    public static String formatDouble2(Double money) {
        // Rounds half-even and always shows one integer digit, so 3.14159 gives "3.14" and 0.5
        // gives "0.50". A null argument is rejected by DecimalFormat.
        DecimalFormat df = new DecimalFormat("##0.00");
        return df.format(money);
    }


    /**
     * 格式化double类型为整数，带千位分隔符
     *
     * @param money
     * @return
     */
    public static String formatNum(Double money) {
        // Groups every three digits and rounds half-even to a whole number, so 1234567.6 gives
        // "1,234,568". The separator follows the default locale.
        DecimalFormat df = new DecimalFormat(",##0");
        return df.format(money);
    }

    public static String formatUsage(String usage) {
        try {
            // Any unparsable input, including null, is swallowed by the catch and returned
            // unchanged.
            Double usageDouble = Double.valueOf(usage);
            // Zero, including "0.00", short-circuits to "0" without using the shared format.
            if (usageDouble.doubleValue() == 0) {
                return "0";
            } else {
                usage = C.thousandDecimalFormat.format(usageDouble);
            }
        } catch (Exception e) {
        }
        return usage;
    }

    /**
     * 判断空字符串，否则返回原始值
     *
     * @param input
     * @return
     */
    public static String requiredNotNull(String input) {
        if (input == null) {
            return "";
        } else {
            return input;
        }
    }
}
