/*
 * Result-code helpers. contain tests a code against a fixed list, and setRes forwards a code and
 * result to ICBCPayHelper.setListenerStatus. The other setters, the logger and the constructor
 * pass their arguments to JniLib1717145506.cV.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;

import com.fort.andJni.JniLib1717145506;

public class CommonHelper {

    /**
     * Sixteen code strings, matched exactly by contain; their order does not affect the result.
     */
    private static String[] errors = {"96513018", "96513028", "96513043", "96513080", "96513102", "96513103"
            , "96513116", "96513120", "2210", "96513068", "96513133", "96513134", "96513135", "96513136", "96513137", "96513138"};

    /**
     * Linear search with equals against each listed entry; a null reCode gives false, since
     * equals(null) is false.
     */
    public static boolean contain(String reCode) {
        for (String e : errors) {
            if (e.equals(reCode)) {
                return true;
            }
        }
        return false;
    }

    public static void setRes(String reCode, String result) {
        ICBCPayHelper.setListenerStatus(reCode, result);
    }

    public CommonHelper() {
        JniLib1717145506.cV(this, 197);
    }

    public static void LogE(String tag, String msg) {
        JniLib1717145506.cV(tag, msg, 198);
    }

    public static void setReCode(String reCode, String result) {
        JniLib1717145506.cV(reCode, result, 199);
    }

    public static void setReCodeDismissDialog(Activity activity, String payOrderNo, String reCode) {
        JniLib1717145506.cV(activity, payOrderNo, reCode, 200);
    }

    public static void setReCodeDismissDialogAll(String reCode, String result) {
        JniLib1717145506.cV(reCode, result, 201);
    }
}
