/*
 * Stand-in for com.icbc.pay.function.pay.PayHelper of the e-Pay SDK (not in this tree): it sends
 * the aggregated cashier's e-Pay request to the bank's payment host. No host is behind it: the
 * request is answered "-200" (cancelled) to the e-Pay listener, so nothing is paid, and the
 * cashier closes.
 */
package com.icbc.pay.function.pay;

import android.app.Activity;

import com.icbc.pay.common.listener.IcbcPayListener;
import com.icbc.pay.common.manager.PromptManager;
import com.icbc.pay.common.utils.ICBCPayHelper;

import org.json.JSONObject;

public class PayHelper {

    public static void toAggregatedRequest(JSONObject request, Activity activity) {
        PromptManager.getInstance().dismissProgressDialogAll();
        IcbcPayListener listener = ICBCPayHelper.getListener();
        if (listener != null) {
            listener.status(ICBCPayHelper.where, "-200", "");
        }
        activity.finish();
    }
}
