/*
 * Resets the postpaid top-up form: the three text fields are emptied and the amount choice is
 * undone.
 */
package com.talmetec;

import android.view.View;

/** The postpaid top-up page's clear: its inputs and amount are cleared. */
final class ClearTopupClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ClearTopupClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.postpaidServNumInput.getText().clear();
        activity.prepaidServNumInput.getText().clear();
        activity.custIdInput.getText().clear();
        // The amount button gets its prompt text back and pendingValue goes to null, so no earlier
        // amount stays chosen.
        activity.postpaidAmountButton.setText(R.string.myserv_prepd_top_up_pp_amount);
        activity.pendingValue = null;
    }
}
