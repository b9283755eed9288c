package com.obvalin.teatalk.utils;

/**
 * Conversions that fall back to a default instead of failing.
 */
public class TypeConverUtils
{
    /**
     * The number in the text, or defaultValue when it is empty or not a number.
     */
    public static long convertToLong(String value, long defaultValue)
    {
        if (value == null)
        {
            return defaultValue;
        }
        try
        {
            return Long.parseLong(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }

    public static long convertToLong(long value, long defaultValue)
    {
        return value;
    }

    public static String convertToString(long value, String defaultValue)
    {
        return String.valueOf(value);
    }
}
