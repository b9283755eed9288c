/*
 * Stand-in for com.alipay.sdk.app.PayTask, the Alipay payment SDK (a payment host; the registry
 * refused com.alipay.sdk:alipaysdk-android). pay answers in Alipay's result form; with no Alipay
 * behind it the order stays unpaid (resultStatus 6001, cancelled by the user) unless a test sets
 * another answer with setResult.
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static final String UNPAID = "resultStatus={6001};memo={};result={}";
    private static String answer = UNPAID;

    public PayTask(Activity activity) {
    }

    public synchronized String pay(String orderInfo, boolean showLoading) {
        return answer;
    }

    public static void setResult(String result) {
        answer = result == null ? UNPAID : result;
    }
}
