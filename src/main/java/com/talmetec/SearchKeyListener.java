/*
 * Runs the same search as the search button when Enter is pressed in a search field. Each listener
 * is built for one activity, so exactly one of its two activity fields is non-null, and that field
 * chooses which search runs.
 */
package com.talmetec;

import android.view.KeyEvent;
import android.view.View;

/** Enter in a search field searches, as the search button beside it does. */
final class SearchKeyListener implements View.OnKeyListener {
    private final LocalEnqActivity localEnqActivity;
    private final SubscriptionActivity subscriptionActivity;

    SearchKeyListener(LocalEnqActivity activity) {
        this.localEnqActivity = activity;
        this.subscriptionActivity = null;
    }

    SearchKeyListener(SubscriptionActivity activity) {
        this.localEnqActivity = null;
        this.subscriptionActivity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Enter key-down is consumed but does not search, so one press searches once, on key-up.
        // Any other key returns false and is left to the field.
        if (keyCode != KeyEvent.KEYCODE_ENTER || event.getAction() != KeyEvent.ACTION_UP) {
            return keyCode == KeyEvent.KEYCODE_ENTER;
        }
        if (localEnqActivity != null) {
            SearchClickListener.search(localEnqActivity);
        } else {
            SearchClickListener.search(subscriptionActivity);
        }
        return true;
    }
}
