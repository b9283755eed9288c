/*
 * Writes messages to the Android log in chunks of LOG_MAXLENGTH (1000) characters, logging each
 * chunk under the tag with its chunk index appended; isPrintLog acts as a global switch. The
 * one-argument overloads use the fixed TAG, while e(Exception) hands off to LogUtils and ignores
 * the switch.
 */
package com.talmetec.common.utils;

import android.util.Log;

import com.blankj.utilcode.util.LogUtils;

/**
 * 网络请求的log
 */
public class LogUtil {

    /**
     * Public and mutable: setting it false silences every chunked method in this class, but not
     * e(Exception).
     */
    public static boolean isPrintLog = true;
    private static String TAG = "网络请求的log";
    private static int LOG_MAXLENGTH = 1000;

    public static void v(String message) {
        v(TAG, message);
    }

    public static void v(String tag, String message) {

        if (isPrintLog) {
            // message must not be null, since length() is called on it. With 2500 characters, tag0
            // gets [0,1000), tag1 gets [1000,2000) and tag2 gets the rest, [2000,2500), before the
            // method returns. An empty message logs one empty chunk under tag0.
            int length = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // 按 LOG_MAXLENGTH 分段输出，最多 200 段
            for (int i = 0; i < 200; i++) {
                // After 200 full chunks, which is 200000 characters, the loop ends and any
                // remaining text is not logged.
                if (length <= end) {
                    //剩余部分
                    Log.v(tag + i, message.substring(start, length));
                    return;
                }
                Log.v(tag + i, message.substring(start, end));
                start = end;
                end += LOG_MAXLENGTH;
            }
        }
    }

    public static void d(String message) {
        d(TAG, message);
    }

    public static void d(String tag, String message) {
        if (isPrintLog) {
            int length = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 200; i++) {
                if (length <= end) {
                    Log.d(tag + i, message.substring(start, length));
                    return;
                }
                Log.d(tag + i, message.substring(start, end));
                start = end;
                end += LOG_MAXLENGTH;
            }
        }
    }

    public static void i(String message) {
        i(TAG, message);
    }

    /**
     * Unlike the other levels this overload is synchronized, so concurrent i(tag, message) calls
     * do not interleave their chunks; its last chunk is also prefixed with a newline.
     */
    public static synchronized void i(String tag, String message) {
        if (isPrintLog) {
            int length = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 200; i++) {
                if (length <= end) {
                    Log.i(tag + i, "\n" + message.substring(start, length));
                    return;
                }
                Log.i(tag + i, message.substring(start, end));
                start = end;
                end += LOG_MAXLENGTH;
            }
        }
    }

    public static void w(String message) {
        w(TAG, message);
    }

    public static void w(String tag, String message) {
        if (isPrintLog) {
            int length = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            for (int i = 0; i < 200; i++) {
                if (length <= end) {
                    Log.w(tag + i, message.substring(start, length));
                    return;
                }
                Log.w(tag + i, message.substring(start, end));
                start = end;
                end += LOG_MAXLENGTH;
            }
        }
    }

    public static void e(String message) {
        e(TAG, message);
    }

    public static void e(Exception exception){
        LogUtils.e(exception);
    }

    public static void e(String tag, String message) {
        if (isPrintLog) {
            int length = message.length();
            int start = 0;
            int end = LOG_MAXLENGTH;
            // 按 LOG_MAXLENGTH 分段输出，最多 999 段
            for (int i = 0; i < 999; i++) {
                // Error output is allowed far more text than the other levels, up to 999000
                // characters.
                if (length <= end) {
                    //剩余部分
                    Log.e(tag + i, message.substring(start, length));
                    return;
                }
                Log.e(tag + i, message.substring(start, end));
                start = end;
                end += LOG_MAXLENGTH;
            }
        }
    }
}
