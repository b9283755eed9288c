package com.alrovel.rechargeEasy.Util;

/**
 * The card library's debug log, written to the Android log.
 */
public final class Log {

    private Log() {
    }

    public static void d(String tag, String message) {
        android.util.Log.d(tag, String.valueOf(message));
    }
}
