/*
 * Typed key-value settings stored as text through SettingDAO under one content URI. Each writer
 * converts its value to a string; each getter reads the string, falls back to the default only
 * when nothing is stored, and otherwise parses it.
 */
package com.obvalin.teatalk.settings;

import android.content.Context;
import android.net.Uri;

import com.obvalin.teatalk.database.dao.SettingDAO;

public class BaseSetting
{

    Context mContext;
    Uri uri;

    public BaseSetting(Context context, Uri uri)
    {
        this.mContext = context;
        this.uri = uri;
    }

    public boolean getBooleanValue(String key, boolean defaultValue)
    {
        String value = getStringValue(key, null);
        if (value == null)
        {
            return defaultValue;
        } else
        {
            // Only the exact text "true" yields true; any other stored text, such as "TRUE",
            // yields false rather than the default.
            return value.equals("true");
        }
    }

    public void writeBooleanValue(String name, boolean value)
    {
        writeStringValue(name, value ? "true" : "false");
    }

    public long getLongValue(String key, long defaultValue)
    {
        String value = getStringValue(key, null);
        if (value == null)
        {
            return defaultValue;
        } else
        {
            // Stored text that is not a valid long throws NumberFormatException instead of
            // returning the default.
            return Long.valueOf(value);
        }
    }

    public void writeLongValue(String name, long value)
    {
        writeStringValue(name, String.valueOf(value));
    }

    public int getIntValue(String key, int defaultValue)
    {
        String value = getStringValue(key, null);
        if (value == null)
        {
            return defaultValue;
        } else
        {
            // Non-numeric text throws here too, as does a number beyond int range such as
            // "3000000000".
            return Integer.valueOf(value);
        }
    }

    public void writeIntValue(String name, int value)
    {
        writeStringValue(name, String.valueOf(value));
    }

    public double getDoubleValue(String key, double defaultValue)
    {
        String value = getStringValue(key, null);
        if (value == null)
        {
            return defaultValue;
        } else
        {
            return Double.valueOf(value);
        }
    }

    public void writeDoubleValue(String name, double value)
    {
        writeStringValue(name, String.valueOf(value));
    }

    public void writeStringValue(String name, String value)
    {
        // The content resolver is fetched from the context on every read and write.
        SettingDAO.put(mContext.getContentResolver(), uri, name, value);
    }

    public String getStringValue(String key, String defaultValue)
    {
        String value = SettingDAO.get(mContext.getContentResolver(), uri, key);
        if (value == null)
        {
            return defaultValue;
        } else
        {
            return value;
        }
    }
}
