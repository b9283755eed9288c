package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The postpaid top-up page's prepaid number field: tapped, it offers the numbers used before. */
final class PrepaidServNumClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PrepaidServNumClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BillServNumFocusListener.showHistory(activity, activity.prepaidServNumInput, ServiceType.MOB_PREPD);
    }
}
