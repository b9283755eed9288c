/*
 * Passes soft-keyboard hiding, for a view or an activity, and the visibility check straight to the
 * com.blankj.utilcode KeyboardUtils, adding no logic of its own.
 */
package com.zenmeno.commonlib.utils;

import android.app.Activity;
import android.view.View;

public class KeyboardUtils {

    public static void hideSoftInput(View view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    public static void hideSoftInput(Activity view) {
        com.blankj.utilcode.util.KeyboardUtils.hideSoftInput(view);
    }

    public static boolean isSoftInputVisible(Activity view) {
        return com.blankj.utilcode.util.KeyboardUtils.isSoftInputVisible(view);
    }
}
