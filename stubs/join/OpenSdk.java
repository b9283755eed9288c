/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.pelsaro.pay.sdk;

import android.app.Activity;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

/** Macau pay; no wallet app here: each payment answers unpaid (resultStatus 6001, cancelled). */
public class OpenSdk {

    public static void setEnvironmentType(int environment) {
    }

    public static void setMPayAppId(int mPayPackageName) {
    }

    public static void newPayAll(final Activity activity, String orderData, final OpenSdkInterfaces interfaces) {
        PayResult result = new PayResult();
        result.setResultStatus("6001");
        interfaces.OpenSDKInterfaces(result);
    }
}
