/*
 * Wraps com.blankj.utilcode resource helpers; the drawable lookup logs any exception and returns 0
 * instead, so callers should treat 0 as no drawable.
 */
package com.zenmeno.commonlib.utils;

import android.util.Log;

public class ResourceUtils {

    public static int getDrawableIdByName(String name) {
        int resId = 0;
        try {
            return com.blankj.utilcode.util.ResourceUtils.getDrawableIdByName(name);
        } catch (Exception e) {
            Log.e("getDrawableIdByName:---", e.getLocalizedMessage());
        }
        return resId;
    }

    public static String readAssets2String(String file) {
        return com.blankj.utilcode.util.ResourceUtils.readAssets2String(file);
    }

}
