/*
 * Negative button of the cancel-appointment dialog: it only closes the dialog, and no request is
 * built or sent.
 */
package com.talmetec;

import android.content.DialogInterface;

/** Cancelling declined: the appointment stays. */
final class CancelAppointmentDismissListener implements DialogInterface.OnClickListener {
    private final OfferActivity activity;

    CancelAppointmentDismissListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
