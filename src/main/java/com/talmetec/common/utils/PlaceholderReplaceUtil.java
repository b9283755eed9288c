/*
 * Fills placeholders in one text with values taken in order from the braces of a second text,
 * handling one pair per loop pass and leaving extra placeholders untouched. test() prints four
 * sample cases to standard output.
 */
package com.talmetec.common.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 工具类，用于将文本中的{}占位符替换为另一个文本中顺序对应的{}内容
 */
public class PlaceholderReplaceUtil {

    // 匹配一个完整的占位符（包括花括号，用于实际替换）
    private static final Pattern FULL_PLACEHOLDER_PATTERN = Pattern.compile("\\{[^}]+\\}");
    // 匹配{}内的实际内容（不含花括号，用于提取）
    private static final Pattern CAPTURE_CONTENT_PATTERN = Pattern.compile("\\{([^}]+)\\}");
    /**
     * 核心替换方法
     * @param text1 包含{}占位符的文本1
     * @param text2 包含{}占位符的文本2（提供替换内容）
     * @return 替换后的文本1
     */
    public static String twoTextPHR(String text1, String text2) {
        // 空值处理
        if (text1 == null || text2 == null) {
            // A null text1 yields an empty string, while a null text2 returns text1 unchanged.
            return text1 == null ? "" : text1;
        }

        // Both patterns use [^}]+, which needs at least one character, so an empty {} is never
        // treated as a placeholder or a value.
        Matcher placeholderMatcher = FULL_PLACEHOLDER_PATTERN.matcher(text1);
        Matcher captureMatcher = CAPTURE_CONTENT_PATTERN.matcher(text2);

        while (true) {
            // 每次循环重新判断是否有下一个
            boolean hasNextPlaceholder = placeholderMatcher.find();
            // Both matchers advance in the same pass, so the n-th placeholder pairs with the n-th
            // braced value; captureMatcher keeps its position across passes because text2 never
            // changes.
            boolean hasNextContent = captureMatcher.find();

            // 关键1：只有「text2 有下一个内容」，才继续处理当前占位符
            // 关键2：如果 text2 的内容已经用完，立即退出循环，text1 剩余占位符不替换
            if (!hasNextPlaceholder || !hasNextContent) {
                break;
            }

            // 提取当前可用的占位符和替换内容（一一对应）
            String currentPlaceholder = placeholderMatcher.group(0);
            String currentContent = captureMatcher.group(1);

            // 执行替换（只替换第一个）
            String quotedPlaceholder = Pattern.quote(currentPlaceholder);
            String quotedContent = Matcher.quoteReplacement(currentContent);
            // replaceFirst takes a regex and a replacement string, hence the quoting: without it
            // the braces would be read as a regex quantifier, and a $ or \ in the value as a group
            // reference or escape. For example, text1 "Hi {user}" with text2 "{Ann}" becomes "Hi
            // Ann".
            text1 = text1.replaceFirst(quotedPlaceholder, quotedContent);

            // 关键3：替换后 text1 内容变化，需要重新创建 placeholderMatcher
            // （确保下次循环能找到 text1 中剩余的、未被替换的新占位符）
            placeholderMatcher = FULL_PLACEHOLDER_PATTERN.matcher(text1);
        }

        return text1;
    }

    // 测试案例
    public static void test() {
        // 测试案例1：基础替换
        String text1 = "你好，{user}！今天天气{weather}，记得{action}";
        String text2 = "{张三}{晴}{带伞}";
        System.out.println("测试案例1结果：" + twoTextPHR(text1, text2));
        // 期望输出：你好，张三！今天天气晴，记得带伞

        // 测试案例2：文本2占位符更多，按顺序匹配文本1
        String text3 = "姓名：{name}，年龄：{age}";
        String text4 = "{李四}{25}{程序员}{北京}";
        System.out.println("测试案例2结果：" + twoTextPHR(text3, text4));
        // 期望输出：姓名：李四，年龄：25

        // 测试案例3：文本1占位符更多，剩余占位符保留
        String text5 = "商品{goods1}，价格{price1}，库存{stock1}";
        String text6 = "{手机}{5999}";
        System.out.println("测试案例3结果：" + twoTextPHR(text5, text6));
        // 期望输出：商品手机，价格5999，库存{stock1}

        // 测试案例4：文本2没有占位符，返回原文本
        String text7 = "商品{goods1}";
        String text8 = "ssssssssssssssssss";
        System.out.println("测试案例4结果：" + twoTextPHR(text7, text8));
        // 期望输出：商品{goods1}
    }

}
