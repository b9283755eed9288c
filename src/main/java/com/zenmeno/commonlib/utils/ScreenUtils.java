/*
 * Returns the screen width and height as reported by the com.blankj.utilcode ScreenUtils.
 */
package com.zenmeno.commonlib.utils;

public class ScreenUtils {

    public static int getScreenWidth() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return com.blankj.utilcode.util.ScreenUtils.getScreenHeight();
    }
}
