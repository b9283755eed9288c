package com.pelsaro.pay.sdk.util;

import android.util.Log;

/**
 * Debug log of the Macau pay SDK.
 */
public class Logger {

    private static final String TAG = "MacauPaySdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
