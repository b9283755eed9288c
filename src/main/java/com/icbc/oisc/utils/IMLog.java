package com.icbc.oisc.utils;

import android.util.Log;

/**
 * The message centre's log. A line is written when its level (debug 3, info 4, error 6) is at
 * least stcLevel: the test environments set stcLevel to 0 and log everything, production keeps the
 * default, above every level, and logs nothing. logInFile lines are the connection and message
 * traces, written at info level.
 */
public class IMLog {

    private static final String TAG = "OISC";

    public static int stcLevel = Log.ASSERT + 1;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (Log.DEBUG >= stcLevel) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (Log.INFO >= stcLevel) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (Log.ERROR >= stcLevel) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void logInFile(String tag, String msg) {
        i(tag, msg);
    }
}
