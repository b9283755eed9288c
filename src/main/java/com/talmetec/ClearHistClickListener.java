package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The prepaid top-up page's clear-history button: asks to forget the prepaid numbers used before. */
final class ClearHistClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ClearHistClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.serviceType = ServiceType.MOB_PREPD;
        MyServicesActivity.showClearHistoryDialog(activity);
    }
}
