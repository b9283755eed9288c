package com.android.api.utils;

import android.util.Log;

/**
 * The SDK's log: each level prints only when it is at or above the level set (0 prints all, 5
 * none); the toggles add the thread name and copy the line to standard output.
 */
public class FinLog {

	public static final int VERBOSE = 0;
	public static final int DEBUG = 1;
	public static final int INFO = 2;
	public static final int WARN = 3;
	public static final int ERROR = 4;

	public static boolean file_toggle = false;
	public static boolean sysprint_toggle = false;
	public static boolean thread_toggle = false;

	private static int level = VERBOSE;
	private static int stcLevel = VERBOSE;

	public static void setLevel(int newLevel) {
		level = newLevel;
	}

	/**
	 * The level from which a stack trace of the caller is added.
	 */
	public static void setStcLevel(int newLevel) {
		stcLevel = newLevel;
	}

	public static void d(String tag, String msg) {
		print(DEBUG, tag, msg, null);
	}

	/**
	 * A line without its own tag, logged under "FinLog".
	 */
	public static void d(String msg) {
		print(DEBUG, "FinLog", msg, null);
	}

	public static void i(String tag, String msg) {
		print(INFO, tag, msg, null);
	}

	/**
	 * Tagged with the simple class name of the object that logs.
	 */
	public static void i(Object owner, String msg) {
		print(INFO, owner == null ? "FinLog" : owner.getClass().getSimpleName(), msg, null);
	}

	public static void e(String tag, String msg) {
		print(ERROR, tag, msg, null);
	}

	public static void e(String tag, String msg, Throwable tr) {
		print(ERROR, tag, msg, tr);
	}

	private static void print(int priority, String tag, String msg, Throwable tr) {
		if (priority < level) {
			return;
		}
		String text = msg == null ? "" : msg;
		if (thread_toggle) {
			text = "[" + Thread.currentThread().getName() + "] " + text;
		}
		if (tr == null && priority >= stcLevel && stcLevel > VERBOSE) {
			tr = new Throwable("stack");
		}
		switch (priority) {
			case DEBUG:
				Log.d(tag, text, tr);
				break;
			case INFO:
				Log.i(tag, text, tr);
				break;
			default:
				Log.e(tag, text, tr);
				break;
		}
		if (sysprint_toggle) {
			System.out.println(tag + ": " + text);
		}
	}
}
