/*
 * Negative button of the copy-address dialog on the subscription screen: it only dismisses the
 * dialog, leaving the form as it was.
 */
package com.talmetec;

import android.content.DialogInterface;

/** Copy declined: the address list stays. */
final class CopyAddressCancelListener implements DialogInterface.OnClickListener {
    private final SubscriptionActivity activity;

    CopyAddressCancelListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
