/*
 * Makes Enter in the category search field run the same search as the button.
 */
package com.talmetec;

import android.view.KeyEvent;
import android.view.View;

/** Enter in a merchant list's search field: as its search button. */
final class MerchantSearchKeyListener implements View.OnKeyListener {
    private final OfferActivity activity;

    MerchantSearchKeyListener(OfferActivity activity) {
        this.activity = activity;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        // Other keys return false, so the field still handles ordinary typing.
        if (keyCode != KeyEvent.KEYCODE_ENTER) {
            return false;
        }
        // Only the key release runs the search, so one press searches once. The down event is
        // still consumed by the true below.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            MerchantSearchClickListener.search(activity, activity.categorySearchBox);
        }
        return true;
    }
}
