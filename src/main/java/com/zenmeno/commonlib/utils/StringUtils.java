/*
 * Reads a string from an object: a String is returned as it is, otherwise the getter named from
 * key is called by reflection, so key "title" calls getTitle(); reflection failures print a stack
 * trace and yield null, and o must not be null.
 */
package com.zenmeno.commonlib.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StringUtils {

    public static String upperFirstLetter(String str) {
        return com.blankj.utilcode.util.StringUtils.upperFirstLetter(str);
    }

    public static String getString(Object o, String key) {
        if (o.getClass().getName().equals(String.class.getName())) {
            return (String) o;
        }
        try {
            Method method = o.getClass().getMethod("get" + upperFirstLetter(key));
            return (String) method.invoke(o);
        } catch (IllegalAccessException | InvocationTargetException | NoSuchMethodException e) {
            e.printStackTrace();
        }
        return null;
    }
}
