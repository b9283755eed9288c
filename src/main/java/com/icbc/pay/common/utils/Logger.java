/*
 * Wraps android.util.Log so output appears only when both static flags DEBUG and LOCK are true.
 * The one-argument methods use the tag "Logger". e(Throwable) also requires BuildConfig.DEBUG
 * before it prints a stack trace.
 */
package com.icbc.pay.common.utils;

import android.util.Log;

/**
 * 调试日志类
 */

public class Logger {
    public static boolean DEBUG = false;
    public static boolean LOCK = false;
    private static final String TAG = "Logger";
    private static final int LOG_MAX_LENGTH = 2000;


    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void v(String msg) {
        v(TAG, msg);
    }

    public static void w(String msg) {
        w(TAG, msg);
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    /**
     * Sets only LOCK; DEBUG has to be assigned directly before anything is logged.
     */
    public static void debugEnabled(boolean enabled) {
        LOCK = enabled;
    }

    /**
     * chunked为true时按LOG_MAX_LENGTH分段输出
     *
     * @see Logger#i(String tag, String msg)
     */
    public static void i(String msg, boolean chunked) {
        if (!chunked) {
            i(TAG, msg);
            return;
        }
        String subMsg;
        // Splits the message into 2000-character pieces. For 4500 characters, i runs from 0 to 2
        // and logs 0–2000, 2000–4000 and 4000–4500. For exactly 4000 characters, the last piece is
        // an empty string. A null msg throws here.
        for (int i = 0; i <= msg.length() / LOG_MAX_LENGTH; i++) {
            int start = i * LOG_MAX_LENGTH;
            int end = (i + 1) * LOG_MAX_LENGTH;
            if (end >= msg.length()) {
                subMsg = msg.substring(start, msg.length());
            } else {
                subMsg = msg.substring(start, end);
            }
            i(TAG, subMsg);
        }
    }

    public static void i(String TAG, String msg) {
        if (DEBUG && LOCK)
            Log.i(TAG, msg);
    }

    public static void d(String TAG, String msg) {
        if (DEBUG && LOCK)
            Log.d(TAG, msg);
    }

    public static void v(String TAG, String msg) {
        if (DEBUG && LOCK)
            Log.v(TAG, msg);
    }

    public static void w(String TAG, String msg) {
        if (DEBUG && LOCK)
            Log.w(TAG, msg);
    }

    public static void e(String TAG, String msg) {
        if (DEBUG && LOCK)
            Log.e(TAG, msg);
    }

    public static void e(Throwable msg) {
        if (DEBUG && LOCK && BuildConfig.DEBUG)
            msg.printStackTrace();
    }
}
