/*
 * Sends the plugin's debug, warning and error messages to Android's Log under one shared tag; the
 * two w overloads differ only in whether a throwable's stack trace is logged.
 */
package com.talmetec.flutter_buddy_one_click_auth

import android.util.Log

/**
 * 内部统一日志工具类
 */
internal object LogUtils {
    /**
     * Every method here logs under this tag, so filtering logcat on it shows all of this object's
     * output.
     */
    private const val TAG = "FlutterBuddyOneClickAuth"

    /**
     * 输出调试级日志
     */
    @JvmStatic
    fun d(message: String) {
        Log.d(TAG, message)
    }

    /**
     * 输出警告级日志（无异常）
     */
    @JvmStatic
    fun w(message: String) {
        Log.w(TAG, message)
    }

    /**
     * 输出警告级日志（带异常堆栈）
     */
    @JvmStatic
    fun w(message: String, throwable: Throwable) {
        Log.w(TAG, message, throwable)
    }

    /**
     * 输出错误级日志（带异常堆栈）
     */
    @JvmStatic
    fun e(message: String, throwable: Throwable) {
        Log.e(TAG, message, throwable)
    }
}
