/*
 * The dialog button on the magazine screen that only dismisses the dialog it belongs to, leaving
 * the activity's state untouched.
 */
package com.talmetec;

import android.content.DialogInterface;

/** The download declined: nothing is fetched. */
final class CancelDownloadListener implements DialogInterface.OnClickListener {
    private final CheersActivity activity;

    CancelDownloadListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
