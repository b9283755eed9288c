/*
 * Key listener on the contact name field of the offer screen that hides the keyboard when Enter is
 * pressed.
 */
package com.talmetec;

import android.view.KeyEvent;
import android.view.View;

/** Enter in the contact name: the keyboard goes away. */
final class ContactNameKeyListener implements View.OnKeyListener {
    private final OfferActivity activity;

    ContactNameKeyListener(OfferActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Only the key's release counts, so one press acts once. Returning true consumes it, and
        // any other key returns false so the field handles it as usual.
        if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
            activity.hideKeyboard();
            return true;
        }
        return false;
    }
}
