package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The prepaid top-up page's number field: focused, it offers the numbers used before. */
final class TopUpTargetFocusListener implements View.OnFocusChangeListener {
    private final MyServicesActivity activity;

    TopUpTargetFocusListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BillServNumFocusListener.showHistory(activity, activity.topUpTargetInput, ServiceType.MOB_PREPD);
        }
    }
}
