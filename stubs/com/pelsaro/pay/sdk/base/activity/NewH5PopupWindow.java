/*
 * Stand-in for com.pelsaro.pay.sdk.base.activity.NewH5PopupWindow of the Macau pay SDK (not in
 * this tree): OpenSdk's MPay H5 cashier. Like H5PopupWindow it shows an empty page and answers the
 * order unpaid (resultStatus 6001, cancelled) when dismissed.
 */
package com.pelsaro.pay.sdk.base.activity;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.pelsaro.pay.sdk.base.PayResult;
import com.pelsaro.pay.sdk.interfaces.OpenSdkInterfaces;

public class NewH5PopupWindow extends PopupWindow {

    private final OpenSdkInterfaces interfaces;
    private boolean answered;

    public NewH5PopupWindow(Activity activity, String payInfo, OpenSdkInterfaces interfaces) {
        super(new FrameLayout(activity), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        this.interfaces = interfaces;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (!answered) {
            answered = true;
            PayResult result = new PayResult();
            result.setResultStatus("6001");
            interfaces.MPayInterfaces(result);
        }
    }
}
