package com.obvalin.enterprise.addin.log;

import android.util.Log;

/**
 * The SDK's trace: each line is tagged with the class, method and line of its caller. T and T2
 * print while tracing is open; F and F2 (flow) and D (debug) always print.
 */
public class Trace {

	private static final String TAG = "Trace";

	public static boolean isOpen = false;

	public static void setOpen(boolean open) {
		isOpen = open;
	}

	public static void T() {
		if (isOpen) Log.d(TAG, caller());
	}

	public static void T(Object message) {
		if (isOpen) Log.d(TAG, caller() + " " + message);
	}

	public static void T2() {
		if (isOpen) Log.v(TAG, caller());
	}

	public static void T2(Object message) {
		if (isOpen) Log.v(TAG, caller() + " " + message);
	}

	public static void F() {
		Log.i(TAG, caller());
	}

	public static void F(Object message) {
		Log.i(TAG, caller() + " " + message);
	}

	public static void F2() {
		Log.i(TAG, caller());
	}

	public static void F2(Object message) {
		Log.i(TAG, caller() + " " + message);
	}

	public static void D(Object message) {
		Log.d(TAG, caller() + " " + message);
	}

	private static String caller() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		for (StackTraceElement e : stack) {
			String c = e.getClassName();
			if (!c.equals(Trace.class.getName()) && !c.startsWith("java.lang.Thread") && !c.startsWith("dalvik.")) {
				String simple = c.substring(c.lastIndexOf('.') + 1);
				return simple + "." + e.getMethodName() + ":" + e.getLineNumber();
			}
		}
		return "";
	}
}
