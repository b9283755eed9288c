/*
 * Wraps android.util.Log so that long messages are split into 2000-character chunks, each logged
 * under the tag plus a running index. A public isPrintLog switch silences all levels, and the
 * one-argument methods use the default tag.
 */
package com.talmetec.utils;

import android.util.Log;

public class LogUtil {
    private static String TAG = "网络请求的log";
    private static int LOG_MAXLENGTH = 2000;
    /**
     * Checked at the start of each call, so clearing it drops all output from this class.
     */
    public static boolean isPrintLog = true;

    public static void v(String str) {
        v(TAG, str);
    }

    public static void v(String tag, String str) {
        if (!isPrintLog)
            return;
        // str must not be null. An empty string logs one empty chunk.
        int strLength = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // Example: 4500 characters log as tag0 [0,2000), tag1 [2000,4000) and tag2 [4000,4500).
        // Exactly 2000 characters is one chunk, because the test is strictly greater. At most 200
        // chunks are written, so text past 400,000 characters is not logged.
        for (int i = 0; i < 200; i++) {
            if (strLength > end) {
                Log.v(tag + i, str.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.v(tag + i, str.substring(start, strLength));
                break;
            }
        }
    }

    public static void d(String str) {
        d(TAG, str);
    }

    public static void d(String tag, String str) {
        if (!isPrintLog)
            return;
        int strLength = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 200; i++) {
            if (strLength > end) {
                Log.d(tag + i, str.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.d(tag + i, str.substring(start, strLength));
                break;
            }
        }
    }

    public static void i(String str) {
        i(TAG, str);
    }

    /**
     * Only this level is synchronized, so info chunks from two concurrent calls do not interleave,
     * while chunks at the other levels can.
     */
    public synchronized static void i(String tag, String str) {
        if (!isPrintLog)
            return;
        int strLength = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 200; i++) {
            if (strLength > end) {
                Log.i(tag + i, str.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.i(tag + i, str.substring(start, strLength));
                break;
            }
        }
    }

    public static void w(String str) {
        w(TAG, str);
    }

    public static void w(String tag, String str) {
        if (!isPrintLog)
            return;
        int strLength = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        for (int i = 0; i < 200; i++) {
            if (strLength > end) {
                Log.w(tag + i, str.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.w(tag + i, str.substring(start, strLength));
                break;
            }
        }
    }

    public static void e(String str) {
        e(TAG, str);
    }

    public static void e(String tag, String str) {
        if (!isPrintLog)
            return;
        int strLength = str.length();
        int start = 0;
        int end = LOG_MAXLENGTH;
        // The error level allows 999 chunks, up to 1,998,000 characters, instead of 200.
        for (int i = 0; i < 999; i++) {
            if (strLength > end) {
                Log.e(tag + i, str.substring(start, end));
                start = end;
                end = end + LOG_MAXLENGTH;
            } else {
                Log.e(tag + i, str.substring(start, strLength));
                break;
            }
        }
    }

}
