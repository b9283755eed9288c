/*
 * Emptiness check for mixed objects: null is empty, any CharSequence (Editable and String
 * included) is judged by its text, and a List by its size.
 */
package com.zenmeno.commonlib.utils;

import android.text.Editable;

import com.blankj.utilcode.util.StringUtils;

import java.util.List;

public class CodeUtils {

    public static boolean isEmpty(Object obj) {
        if (obj == null) return true;
        if (obj instanceof Editable) {
           return StringUtils.isEmpty(obj.toString());
        }else if (obj instanceof CharSequence) {
            return StringUtils.isEmpty(obj.toString());
        } else if (obj instanceof String) {
           return StringUtils.isEmpty((CharSequence) obj);
        } else if (obj instanceof List) {
            return (((List) obj).size() == 0);
        }
        // Any other type is never empty, e.g. an Integer 0 or a Map with no entries returns false.
        return false;
    }

    public static boolean isNotEmpty(Object obj) {
        return !isEmpty(obj);
    }
}
