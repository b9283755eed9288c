/*
 * A dialog button on the magazine screen that only dismisses its dialog and leaves the activity's
 * state as it was.
 */
package com.talmetec;

import android.content.DialogInterface;

/** Staying where one is. */
final class CancelBookshelfListener implements DialogInterface.OnClickListener {
    private final CheersActivity activity;

    CancelBookshelfListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
