package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.b.ServiceType;

/** Forgetting the numbers confirmed: the postpaid and prepaid numbers of the postpaid top-up page go. */
final class ClearInputHistoryConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;

    ClearInputHistoryConfirmListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        MyServicesActivity.clearAllServNumHistory(activity, ServiceType.MOB_PSTPD);
        MyServicesActivity.clearAllServNumHistory(activity, ServiceType.MOB_PREPD);
        activity.postpaidServNumInput.setAdapter(null);
        activity.prepaidServNumInput.setAdapter(null);
    }
}
