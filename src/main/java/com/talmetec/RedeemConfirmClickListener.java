/*
 * Dialog button handler that starts the redemption through LoyaltyActivity.submitRedeem, whatever
 * the button or dialog.
 */
package com.talmetec;

import android.content.DialogInterface;

/** The redemption confirmed: it is sent. */
final class RedeemConfirmClickListener implements DialogInterface.OnClickListener {
    private final LoyaltyActivity activity;

    RedeemConfirmClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        LoyaltyActivity.submitRedeem(activity);
    }
}
