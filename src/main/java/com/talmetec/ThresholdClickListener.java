package com.talmetec;

import android.view.View;

/** The usage alert form's submit: asks to confirm the new levels. */
final class ThresholdClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ThresholdClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.showThresholdConfirmDialog(activity);
    }
}
