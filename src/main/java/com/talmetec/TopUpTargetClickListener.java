package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The prepaid top-up page's number field: tapped, it offers the numbers used before. */
final class TopUpTargetClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    TopUpTargetClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BillServNumFocusListener.showHistory(activity, activity.topUpTargetInput, ServiceType.MOB_PREPD);
    }
}
