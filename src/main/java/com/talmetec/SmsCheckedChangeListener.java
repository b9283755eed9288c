/*
 * Keeps receiveSms in step with the checkbox as the string "true" or "false", which is the form
 * the direct sale submission sends.
 */
package com.talmetec;

import android.widget.CompoundButton;

/** The receive-SMS box of the direct sale form. */
final class SmsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SubscriptionActivity activity;

    SmsCheckedChangeListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        activity.receiveSms = isChecked ? "true" : "false";
    }
}
