/*
 * A lazily created singleton over one SharedPreferences file named after the app package and
 * opened with MODE_MULTI_PROCESS. ContextProvider must already hold a context before the first
 * getInstance call. Reads return null, 0 or the caller's default when a key is absent. Writes use
 * apply, which returns before the data reaches disk, while getStringAndRemove commits its removal
 * synchronously.
 */
package com.icbc.pay.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 读写工具
 */

public class OperateSharePreferences {
    private SharedPreferences mPreferences;
    /**
     * volatile makes the fully built instance visible to other threads when they run the unlocked
     * null check in getInstance.
     */
    private static volatile OperateSharePreferences mSingleInstance;
    private String SHARE_PREFERENCE_FILE_NAME;

    public String KEYBOARD_ORDERED;
    public String P_VALUE;
    public String QUERY_PARAM_TIME;

    public String AREA_CODE;

    public String LANGUAGE;

    /** Key of the SDK's language setting. */
    public String lang_icbc = "lang_icbc";

    public static OperateSharePreferences getInstance() {
        if (mSingleInstance == null) {
            synchronized (OperateSharePreferences.class) {
                // The second check inside the lock stops two threads that both saw null from each
                // creating an instance.
                if (mSingleInstance == null) {
                    mSingleInstance = new OperateSharePreferences(ContextProvider.getInstance().getAppContext());
                }
            }
        }
        return mSingleInstance;
    }

    private OperateSharePreferences(Context mContext) {
        this.SHARE_PREFERENCE_FILE_NAME = ContextProvider.getInstance().getAppPackageName();
        mPreferences = mContext.getSharedPreferences(SHARE_PREFERENCE_FILE_NAME,
                Context.MODE_MULTI_PROCESS);
    }


    public String getDeviceId() {
        // saveDeviceId writes the same "DEVICE_ID" key, and an absent id reads as null.
        return mPreferences.getString("DEVICE_ID", null);
    }

    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public String getString(String key, String default_value) {
        return mPreferences.getString(key, default_value);

    }

    public String getStringAndRemove(String key) {
        // The value is read before removal, so the caller gets the last stored value. An absent
        // key gives null, and removing it does nothing.
        String value = mPreferences.getString(key, null);
        mPreferences.edit().remove(key).commit();
        return value;
    }

    public long getLong(String key) {
        // An absent key reads as 0, which cannot be told apart from a stored 0; use hasKey to
        // check first.
        return mPreferences.getLong(key, 0l);
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    public boolean hasKey(String key) {
        return mPreferences.contains(key);
    }

    public void saveDeviceId(String uid) {
        mPreferences.edit().putString("DEVICE_ID", uid).apply();
    }

    public void saveString(String key, String value) {
        // apply updates the in-memory map at once, so a getString right after this call sees the
        // new value.
        mPreferences.edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void saveInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }
}
