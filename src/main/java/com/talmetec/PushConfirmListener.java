/*
 * Dialog button handler that hands the queue-ticket push request to QTicketActivity.registerPush,
 * whatever the button or dialog.
 */
package com.talmetec;

import android.content.DialogInterface;

/** The push confirmed: it is asked for. */
final class PushConfirmListener implements DialogInterface.OnClickListener {
    private final QTicketActivity activity;

    PushConfirmListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        QTicketActivity.registerPush(activity);
    }
}
