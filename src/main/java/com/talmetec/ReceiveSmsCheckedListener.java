/*
 * Checkbox listener that keeps the appointment form's receive-SMS choice on OfferActivity.
 */
package com.talmetec;

import android.widget.CompoundButton;

/** The appointment form's receive-SMS box. */
final class ReceiveSmsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    private final OfferActivity activity;

    ReceiveSmsCheckedListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The choice is stored as the string "1" or "0", not as a boolean.
        activity.receiveSmsFlag = isChecked ? "1" : "0";
    }
}
