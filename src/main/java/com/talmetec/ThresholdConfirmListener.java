package com.talmetec;

import android.content.DialogInterface;

/** The new usage alert levels confirmed: they are checked and sent. */
final class ThresholdConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;

    ThresholdConfirmListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.updateThreshold();
    }
}
