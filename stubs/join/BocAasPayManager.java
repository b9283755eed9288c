/*
 * TEMPORARY JOIN for the lead to drop on merge: the bank and pay SDK part (issue 10) brings the
 * real class; this file holds only the members the start chain calls, so that it compiles before
 * that part is on main. It sits in stubs/join/ so that the SDK packages' excludes do not catch it.
 */
package com.ixmeto.sdk;

import android.app.Activity;
import android.content.Context;

/** BOC cashier; no bank app here: each payment answers unpaid (4005) to the callback. */
public class BocAasPayManager {
    private static BocAasPayManager manager;
    private BocAasCallBack callBack;

    public static synchronized BocAasPayManager getInstence(Context context) {
        if (manager == null) {
            manager = new BocAasPayManager();
        }
        return manager;
    }

    public void setEnvironment(String environment) {
    }

    public void registerBocPay(Context context, String channelId) {
    }

    public void BocAasHandleUrl(BocAasCallBack callBack) {
        this.callBack = callBack;
    }

    public void showPayView(Activity activity, String payToken, String publicKey, String payment,
                            String paymentMarketing, String language) {
        unpaid();
    }

    public void pay(Activity activity, String payType, String payOrderString) {
        unpaid();
    }

    private void unpaid() {
        if (callBack != null) {
            callBack.callback("{\"resultCode\":\"4005\"}");
        }
    }
}
