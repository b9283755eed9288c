package com.talmetec.clicktocall;

import android.content.DialogInterface;

/** Calling over mobile data declined: no call, and the button can be used again. */
final class CancelClickListener implements DialogInterface.OnClickListener {
    private final ClickToCallActivity activity;

    CancelClickListener(ClickToCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        activity.enableHotlineButton();
    }
}
