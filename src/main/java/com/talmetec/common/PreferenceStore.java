/*
 * One process-wide wrapper over a private preferences file. It is built lazily from the
 * application context, so it does not hold on to an activity. put picks the typed setter from the
 * value's runtime class. get turns the stored value into text according to the type code.
 */
package com.talmetec.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The first-generation app's settings file. Values are read as text by type: 0 int ("0" when
 * unset), 1 string (null when unset), 2 boolean ("false" when unset).
 */
public class PreferenceStore {
    public static final int TYPE_INT = 0;
    public static final int TYPE_STRING = 1;
    public static final int TYPE_BOOLEAN = 2;

    private static PreferenceStore instance;
    private final SharedPreferences prefs;

    private PreferenceStore(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("ctm_preference", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so that two threads cannot create two instances; only the first caller's
     * context is used.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    /**
     * Any code other than 0 or 2 reads a string. Reading a key stored with another type makes
     * SharedPreferences throw ClassCastException.
     */
    public String get(String key, int type) {
        switch (type) {
            case TYPE_INT:
                return String.valueOf(prefs.getInt(key, 0));
            case TYPE_BOOLEAN:
                return String.valueOf(prefs.getBoolean(key, false));
            default:
                return prefs.getString(key, null);
        }
    }

    public String getValue(String key, int type) {
        return get(key, type);
    }

    /** Stores an Integer, a Boolean or (for anything else) its text. */
    public void put(String key, Object value) {
        SharedPreferences.Editor editor = prefs.edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Storing null removes the key, as SharedPreferences treats a null string.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply updates memory at once and writes the file in the background.
        editor.apply();
    }

    public void putValue(String key, Object value) {
        put(key, value);
    }
}
