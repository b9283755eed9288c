/*
 * Moves focus to the coupon PIN field and asks the input method manager to show the keyboard for
 * it.
 */
package com.talmetec;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The merchant's PIN row: the PIN field takes the keyboard. */
final class MechtClickListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    MechtClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Focus comes first because showSoftInput acts on the focused view, so an unfocused field
        // would get no keyboard.
        activity.cupnPinInput.requestFocus();
        ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(activity.cupnPinInput, InputMethodManager.SHOW_IMPLICIT);
    }
}
