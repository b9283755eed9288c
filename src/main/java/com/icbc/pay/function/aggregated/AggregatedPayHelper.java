/*
 * Entry point for an aggregated payment. pay takes the calling Activity and the payment parameter
 * string, and setPayReCode takes a result code with a transaction id. Every method, including the
 * constructor and the private request and parse helpers, is a single JniLib1717145506 call with
 * its arguments, so the flow between them lives in that class.
 */
package com.icbc.pay.function.aggregated;

import android.app.Activity;

import com.fort.andJni.JniLib1717145506;
import com.icbc.pay.function.aggregated.bean.AggregatedInfo;

import org.json.JSONObject;

public class AggregatedPayHelper {

    public AggregatedPayHelper() {
        JniLib1717145506.cV(this, 415);
    }

    /**
     * 支付
     *
     * @param activity activity
     * @param payInfo  支付参数
     */
    public static void pay(Activity activity, String payInfo) {
        JniLib1717145506.cV(activity, payInfo, 418);

    }

    private static void toRequest(JSONObject payInfo, Activity activity) {
        JniLib1717145506.cV(payInfo, activity, 420);
    }

    private static void parseInfo(AggregatedInfo aggregatedInfo, JSONObject json) {
        JniLib1717145506.cV(aggregatedInfo, json, 417);
    }

    private static void firstRequest(final Activity activity, final String payInfo) {
        JniLib1717145506.cV(activity, payInfo, 416);
    }


    public static void setPayReCode(String strPayResCode, String strTransid) {
        JniLib1717145506.cV(strPayResCode, strTransid, 419);
    }
}
