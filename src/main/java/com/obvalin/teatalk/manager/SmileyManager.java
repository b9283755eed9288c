/*
 * Maps smiley code strings to drawable resources and rewrites text that contains them. Each code
 * in the loaded string array sits at the same index as its drawable and, optionally, its Unicode
 * character. Callers must call init with a Context first and then init_out_resources, which loads
 * the codes and builds one alternation regex from them; setSmileyUnicode adds the Unicode table.
 * The text methods find candidates with that regex and confirm each one with an exact lookup
 * through indexOfSmiley. They then attach an ImageSpan, or substitute a bracketed label or the
 * Unicode character.
 */
package com.obvalin.teatalk.manager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

import com.obvalin.teatalk.application.CoreContext;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情管理器
 * 将字符串和图片进行关联
 */
public class SmileyManager {

    public static SmileyManager mSmileyManager = null;

    /**
     * Set only by init. Every resource lookup goes through it, so init must run before
     * init_out_resources or setSmileyUnicode.
     */
    Context mContext;
    /**
     * 飞聊表情
     */
    int[] smileyResIds = null;
    /**
     * 删除按钮
     */
    public static int SMILEY_DEL_RES_ID;
    /**
     * 空表情
     */
    public static int SMILEY_INVALID_RES_ID;
    /**
     * 表情编码
     */
    String[] smileyCodes;
    /**
     * 表情unicode
     */
    String[] smileyUnicodes = null;
    /**
     * 表情代码字符串正则表达式
     */
    String smileyPattern;

    /**
     * Creates the shared instance on the first call and returns the same object on every later
     * call.
     */
    public static SmileyManager getInstance() {
        if (null == mSmileyManager) {
            mSmileyManager = new SmileyManager();
        }
        return mSmileyManager;
    }

    /**
     * 获取Key表情的资源ID
     *
     * @param key 表情Key值
     * @return 表情的资源ID
     */
    public int getSmileyResId(String key) {
        // An unknown key falls back to index 0, so it returns the first smiley's resource ID.
        int index = indexOfSmiley(key);
        return getSmileyResIdFeiliao(index == -1 ? 0 : index);
    }

    /**
     * 初始化表情代码字符串正则表达式
     */
    private void initPattern() {
        buildPattern();
    }

    /**
     * 构建表情符号的正则表达式
     */
    private void buildPattern() {
        // Builds one alternation of all codes in array order. Each ASCII letter becomes a
        // two-letter class, so matching ignores case for letters. Metacharacters are escaped
        // afterwards on the joined string, which leaves the inserted brackets alone. Example:
        // codes {"/wx", "(ok)"} give "/[wW][xX]|\([oO][kK]\)". Java takes the first alternative
        // that matches at a position, so a shorter code listed before a longer one with the same
        // start wins.
        StringBuffer patternBuffer = new StringBuffer();
        for (String code : smileyCodes) {
            // The pipe is escaped before the '|' separators are added, so a code containing '|'
            // cannot split the alternation.
            code = code.replace("|", "\\|");
            int length = code.length();
            for (int i = 0; i < length; i++) {
                char c = code.charAt(i);
                if ('a' <= c && c <= 'z')
                    patternBuffer.append('[').append(c).append((char) (c - ('a' - 'A'))).append(']');
                else if ('A' <= c && c <= 'Z')
                    patternBuffer.append('[').append(c).append((char) (c + ('a' - 'A'))).append(']');
                else
                    patternBuffer.append(c);
            }
            patternBuffer.append('|');
        }
        // Drops the trailing separator. With no codes the pattern stays empty, and an empty regex
        // matches the empty string at every position.
        if (patternBuffer.length() > 0)
            patternBuffer.deleteCharAt(patternBuffer.length() - 1);
        smileyPattern = patternBuffer.toString();

        smileyPattern = smileyPattern.replace(")", "\\)")
                .replace("(", "\\(").replace("^", "\\^").replace("$", "\\$")
                .replace("*", "\\*").replace("?", "\\?").replace("{", "\\{").replace("}", "\\}").replace("+", "\\+");
    }

    /**
     * 填充表情资源并构建表情代码字符串正则表达式
     */
    public void init_out_resources(int[] res_drawables, int res_arrays, int res_nor_del_drawable, int res_invalid_drawable) {
        // The drawable array and the string array must be parallel, because the index that
        // indexOfSmiley finds in the codes is used directly in smileyResIds. The two IDs are
        // static, so they are shared across instances.
        smileyResIds = res_drawables;
        SMILEY_DEL_RES_ID = res_nor_del_drawable;
        SMILEY_INVALID_RES_ID = res_invalid_drawable;
        smileyCodes = mContext.getResources().getStringArray(res_arrays);

        initPattern();
    }

    /**
     * 设置各表情unicode
     */
    public void setSmileyUnicode(int res_array) {
        String[] unicodeStr = mContext.getResources().getStringArray(res_array);
        smileyUnicodes = new String[unicodeStr.length];
        for (int i = 0; i < unicodeStr.length; i++) {
            // Each entry is parsed as a hexadecimal code point, and a non-hex entry throws
            // NumberFormatException. Character.toChars yields two UTF-16 units for values above
            // FFFF, so a stored string may have length 2.
            int unicodeInt = Integer.parseInt(unicodeStr[i], 16);
            StringBuffer unicodeSb = new StringBuffer().append(Character.toChars(unicodeInt));
            smileyUnicodes[i] = unicodeSb.toString();
        }

    }


    /**
     * 获取表情unicode
     */
    private String getSmileyUnicode(String key, int index) {
        // Falls back to the matched code itself when no Unicode table is set or the table is
        // shorter than the code list.
        return (smileyUnicodes != null && index < smileyUnicodes.length) ? smileyUnicodes[index] : key;
    }

    /**
     * 完成表情设置的初始化
     */
    public void init(Context context) {
        mContext = context;
    }

    /**
     * 更具表情字符串获取表情CharSequence,替换为图片
     *
     * @param whole    需要处理的字符串
     * @param textsize 字体大小
     * @return CharSequence 含有表情的进行了替换的CharSequence
     */
    public final CharSequence getSmileyCharSequence(CharSequence whole, int textsize, boolean mDrawableBound) {
        if (whole == null) {
            return null;
        }

        int length = whole.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(whole);

        // Builds the pattern lazily, which still needs smileyCodes to be loaded. The regex is then
        // compiled again on every call.
        if (smileyPattern == null) {
            buildPattern();
        }

        Pattern pattern = Pattern.compile(smileyPattern);

        // Matching runs on the original text while spans go onto the copy. The characters stay in
        // place and the ImageSpan draws over them, so the result has the same length as the input.
        Matcher matcher = pattern.matcher(whole);
        // True aligns the image with the line bottom, false with the text baseline.
        int drawableBound = mDrawableBound ? DynamicDrawableSpan.ALIGN_BOTTOM : DynamicDrawableSpan.ALIGN_BASELINE;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();

            int index = indexOfSmiley(ssb.subSequence(start, end)
                    .toString());

            // A match whose letter case differs from the stored code passes the regex but fails
            // the exact lookup, so it stays as text.
            if (index != -1) {
                Drawable drawable = mContext.getResources().getDrawable(smileyResIds[index]);
                // The image is scaled to a square of textsize by textsize, so it has the height of
                // the text.
                drawable.setBounds(0, 0, textsize, textsize);
                ImageSpan imageSpan = new ImageSpan(drawable, drawableBound);
                ssb.setSpan(imageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }

        return ssb;
    }

    /**
     * 获取表情名称
     */
    protected String getSmileyStr() {
        // A resource ID of 0 means no custom label is configured, so the built-in Chinese label is
        // used.
        int resType = CoreContext.getInstance().mResouceMessage.mBuilder.mresTypeSmiley;
        if (resType == 0) {
            return "表情";
        }
        return mContext.getString(resType);
    }

    /**
     * 将字符串中的表情符号替换为[表情名称]，并返回
     */
    public final CharSequence getSmileyCharSequenceWithToken(CharSequence whole) {
        if (whole == null) {
            return null;
        }
        // Copies the text between accepted matches and replaces each match with the label in
        // brackets. For example, with code "/wx", "hi/wx!" becomes "hi[label]!". The result is a
        // plain StringBuilder, so any spans in the input are dropped.
        StringBuilder resultSb = new StringBuilder();
        int start = 0, end = 0, lastEnd = 0;
        Pattern pattern = Pattern.compile(smileyPattern);
        Matcher matcher = pattern.matcher(whole);
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            int index = indexOfSmiley(whole.subSequence(start, end).toString());
            if (index != -1) {
                resultSb.append(whole.subSequence(lastEnd, start));
                resultSb.append("[").append(getSmileyStr()).append("]");
                lastEnd = end;
            }
        }
        // Appends the tail after the last replaced match, or the whole input when nothing was
        // replaced.
        if (lastEnd < whole.length()) {
            resultSb.append(whole.subSequence(lastEnd, whole.length()));
        }
        return resultSb;
    }


    /**
     * 将字符串中的表情符号替换为Unicode，并返回CharSequence
     *
     * @return CharSequence
     */
    public final CharSequence getSmileyCharSequenceWithUnicode(CharSequence whole) {
        if (whole == null) {
            return null;
        }
        // Follows the same walk as the token variant, but substitutes the code's Unicode
        // character, or the code itself when no character is set.
        StringBuilder resultSb = new StringBuilder();
        int start = 0, end = 0, lastEnd = 0;
        Pattern pattern = Pattern.compile(smileyPattern);
        Matcher matcher = pattern.matcher(whole);
        while (matcher.find()) {
            start = matcher.start();
            end = matcher.end();
            String smileyStr = whole.subSequence(start, end).toString();
            int index = indexOfSmiley(smileyStr);
            if (index != -1) {
                String unicode = getSmileyUnicode(smileyStr, index);
                resultSb.append(whole.subSequence(lastEnd, start));
                resultSb.append(unicode);
                lastEnd = end;
            }
        }
        if (lastEnd < whole.length()) {
            resultSb.append(whole.subSequence(lastEnd, whole.length()));
        }
        return resultSb;
    }

    /**
     * 查找key值在表情编码中的位置
     *
     * @param key 表情Key值
     * @return 返回表情在数组中的位置 若不存在该Key值则返回 -1
     */
    private int indexOfSmiley(String key) {
        // The first exact, case-sensitive match wins, so duplicate codes resolve to the earliest
        // entry. An unknown key yields -1.
        int index = 0;
        for (String str : smileyCodes) {
            if (str.equals(key)) {
                return index;
            }
            index += 1;
        }
        return -1;
    }

    /**
     * Returns each code that occurs as an exact, case-sensitive substring, once per code and in
     * array order. A null content throws NullPointerException.
     */
    public List<String> getSmileyCodeArray(String content) {
        List<String> smileyCodeList = new ArrayList<String>();
        for (String str : smileyCodes) {
            if (content.indexOf(str) > -1) {
                smileyCodeList.add(str);
            }
        }
        return smileyCodeList;
    }

    /**
     * 检查字符串的尾部是否包含表情符号
     * 如果存在则返回表情符号的长度，不存在则返回-1
     */
    public int getLengthOnEndIsSmiley(CharSequence whole) {
        // Walks all non-overlapping matches from the left and keeps the last one that ends at the
        // end of the text. For example, "ab/wx" with code "/wx" returns 3, and an empty text
        // returns -1. A code at the end is missed if an earlier match already consumed part of it.
        // No exact lookup confirms the match here.
        int length = whole.length();
        Pattern pattern = Pattern.compile(smileyPattern);
        Matcher matcher = pattern.matcher(whole);
        int mLength = -1;
        while (matcher.find()) {
            int start = matcher.start();
            int end = matcher.end();
            if (end == length) {
                mLength = end - start;
            }
        }
        return mLength;
    }

    /**
     * 获取飞聊的表情数量
     *
     * @return 飞聊的表情数量
     */
    public final int getSmileyFeiliaoCount() {
        // Counts drawables, not codes, so it relies on both arrays having equal length.
        return smileyResIds.length;
    }

    /**
     * 获取该下标的飞聊表情的key
     *
     * @param index 下标
     * @return key
     */
    public final String getSmileyCodeFeiliao(int index) {
        // An index past the code list returns an empty string, and a negative index throws.
        if (index < smileyCodes.length) {
            return smileyCodes[index];
        }
        return "";
    }

    /**
     * 获取该下标的飞聊表情的图片资源ID
     *
     * @param index 下标
     * @return 图片资源id
     */
    public final int getSmileyResIdFeiliao(int index) {
        // Has no range check, so an index outside the array throws ArrayIndexOutOfBoundsException.
        return smileyResIds[index];
    }

    /**
     * 获取删除按钮的图片资源ID
     *
     * @return 删除按钮的图片资源ID
     */
    public final int getSmileyDelResId() {
        return SMILEY_DEL_RES_ID;
    }

    /**
     * 获取空表情的图片资源ID
     *
     * @return 空表情的图片资源ID
     */
    public final int getSmileyInvalidResId() {
        return SMILEY_INVALID_RES_ID;
    }

}
