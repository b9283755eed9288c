/*
 * Positive button of the clear-history dialog: it wipes the saved service numbers of every
 * ServiceType through the activity.
 */
package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.b.ServiceType;

/** Forgetting every number used before, of all kinds, confirmed. */
final class ClearListHistoryConfirmListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;

    ClearListHistoryConfirmListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // Looping over values() means a kind added to the enum later is cleared too, without
        // changing this code.
        for (ServiceType kind : ServiceType.values()) {
            MyServicesActivity.clearAllServNumHistory(activity, kind);
        }
    }
}
