package com.talmetec;

import android.view.View;

/** The enquiry page's number field: tapped, it offers the numbers used before. */
final class BillServNumClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    BillServNumClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BillServNumFocusListener.showHistory(activity, activity.billServNumInput, activity.serviceType);
    }
}
