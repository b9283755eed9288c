/*
 * Delegates unit conversion to pixels: dp through ConvertUtils, pt through AdaptScreenUtils from
 * utilcode.
 */
package com.zenmeno.commonlib.utils;

public class ConvertUtils{
    public static int dp2px(float dpValue) {
        return com.blankj.utilcode.util.ConvertUtils.dp2px(dpValue);
    }

    public static int pt2px(float ptValue) {
        return com.blankj.utilcode.util.AdaptScreenUtils.pt2Px(ptValue);
    }

}
