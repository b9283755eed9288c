/*
 * Stand-in for com.pelsaro.pay.sdk.base.activity.H5PopupWindow of the Macau pay SDK (not in this
 * tree): the MPay H5 cashier shown when the MPay app is missing. The cashier page is the host's:
 * this popup shows an empty page, and when it is dismissed the order is answered unpaid
 * (resultStatus 6001, cancelled).
 */
package com.pelsaro.pay.sdk.base.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.MacauPaySdkInterfaces;

public class H5PopupWindow extends PopupWindow {

    private final MacauPaySdkInterfaces listener;
    private boolean answered;

    public H5PopupWindow(Activity activity, String payInfo, MacauPaySdkInterfaces listener) {
        super(new FrameLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!answered) {
            answered = true;
            PayResult result = new PayResult();
            result.setResultStatus("6001");
            listener.MPayInterfaces(result);
        }
    }
}
