package com.talmetec;

import android.content.DialogInterface;

/** Optional update declined: not offered again in this run. */
final class CancelUpdateClickListener implements DialogInterface.OnClickListener {
    private final MainActivity activity;

    CancelUpdateClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        MainActivity.markUpgradeNotified();
        dialog.dismiss();
    }
}
