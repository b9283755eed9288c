package com.talmetec;

import android.content.DialogInterface;

/** Paying the bill by Macau Pass declined: the dialog closes. */
final class SettleCancelListener implements DialogInterface.OnClickListener {
    private final MyServicesActivity activity;

    SettleCancelListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
