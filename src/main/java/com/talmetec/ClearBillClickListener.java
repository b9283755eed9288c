package com.talmetec;

import android.view.View;

/** The enquiry page's clear button: the number and document typed are cleared. */
final class ClearBillClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ClearBillClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.billServNumInput.getText().clear();
        activity.billIdInput.getText().clear();
    }
}
