package com.talmetec.clicktocall;

import android.content.DialogInterface;

/** Calling over mobile data accepted: the hotline is called. */
final class ConfirmClickListener implements DialogInterface.OnClickListener {
    private final ClickToCallActivity activity;

    ConfirmClickListener(ClickToCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.loginAndCall();
    }
}
