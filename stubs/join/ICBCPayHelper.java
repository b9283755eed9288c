/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.icbc.pay.common.utils;

import android.app.Activity;
import android.app.Application;

import com.icbc.pay.common.listener.IcbcPayListener;

/** ICBC e-Pay entry points; no bank app here: each payment answers unpaid to the listener. */
public class ICBCPayHelper {
    private static IcbcPayListener mListener;

    public static void initIM(Application application, String appKey, int where) {
    }

    public static void setEnvironmentInit(int environment, Application application, boolean isuse) {
    }

    public static void epayToOpenPinningCheck(boolean openPinningCheck) {
    }

    public static void setResponseListener(IcbcPayListener listener) {
        mListener = listener;
    }

    public static void pay(Activity activity, String content) {
        if (mListener != null) {
            mListener.status(0, "-1", "unpaid");
        }
    }

    public static void showPaymentCode(Activity activity, String paymentCodeMember, String isReCountDown, String type) {
    }

    public static void Bind(Activity activity, String webParams) {
    }

    public static void payMange(Activity activity, String webParams) {
    }

    public static void bill(Activity activity, String webParams) {
    }

    public static void getCouponList(Activity activity, String webParams) {
    }
}
