package com.icbc.oisc.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file of the message centre, with typed reads (a default when the key is
 * absent) and writes.
 */
public class SharedPreferenceUtil {

    private final SharedPreferences preferences;

    public SharedPreferenceUtil(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getStringValue(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public boolean getBooleanValue(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getIntValue(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLongValue(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void writeStringValue(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void writeBooleanValue(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void writeIntValue(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void writeLongValue(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
