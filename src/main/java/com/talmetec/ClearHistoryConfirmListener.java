package com.talmetec;

import android.content.DialogInterface;

/** Forgetting the numbers confirmed: those of the kind shown go, and the field's list with them. */
final class ClearHistoryConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;

    ClearHistoryConfirmListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        MyServicesActivity.clearAllServNumHistory(activity, activity.serviceType);
        if (activity.topUpTargetInput != null) {
            activity.topUpTargetInput.setAdapter(null);
        }
        if (activity.billServNumInput != null) {
            activity.billServNumInput.setAdapter(null);
        }
    }
}
