/*
 * Holds one application Context in a static field and forwards common lookups to it: strings, the
 * content resolver, shared preferences and system services. init must run before any getter,
 * because getContext ends the process through System.exit(0) rather than returning null.
 */
package com.icbc.oisc.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;

public class ContextHelper {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    public static Context getContext() {
        if (sContext != null) {
            return sContext;
        }
        System.exit(0);
        return sContext;
    }

    public static String getString(int resId) {
        return getContext().getString(resId);
    }

    public static ContentResolver getContentResolver() {
        return getContext().getContentResolver();
    }

    public static SharedPreferences getSharedPreferences(String name, int mode) {
        return getContext().getSharedPreferences(name, mode);
    }

    public static Object getSystemService(String name) {
        return getContext().getSystemService(name);
    }
}
