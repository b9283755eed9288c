/*
 * Keeps each offer's check box in step with the detail field that follows it. The field is found
 * by its tag, and the box is the child just before it in the offers layout.
 */
package com.talmetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;

/** An offer's detail typed in: the offer's box (just before the field) is ticked while there is text. */
final class OfferTextWatcher implements TextWatcher {
    private final SubscriptionActivity activity;
    /**
     * This is the tag of the field this watcher serves, matched against the views in the offers
     * layout.
     */
    private final String tag;

    OfferTextWatcher(SubscriptionActivity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * Only whether there is text matters, after trimming, so a field holding only spaces unticks
     * its box.
     */
    public void afterTextChanged(Editable s) {
        View field = activity.offersLayout.findViewWithTag(tag);
        // If no view has the tag, the index is -1 and nothing changes.
        int index = activity.offersLayout.indexOfChild(field);
        // The index must be above 0 so that index - 1 is a valid child, and that child must really
        // be a CheckBox. Otherwise the box is left as it is.
        if (index > 0 && activity.offersLayout.getChildAt(index - 1) instanceof CheckBox) {
            ((CheckBox) activity.offersLayout.getChildAt(index - 1)).setChecked(s.toString().trim().length() > 0);
        }
    }
}
