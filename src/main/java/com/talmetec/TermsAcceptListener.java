/*
 * Dialog button handler that records on SubscriptionActivity that the terms were accepted, then
 * ticks the given check box to match.
 */
package com.talmetec;

import android.content.DialogInterface;
import android.widget.CheckBox;

/** The terms read: they are accepted and the box stays ticked. */
final class TermsAcceptListener implements DialogInterface.OnClickListener {
    private final SubscriptionActivity activity;
    private final CheckBox checkBox;

    TermsAcceptListener(SubscriptionActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.termsAccepted = true;
        // The box is set from the flag just written, so the two cannot disagree.
        checkBox.setChecked(activity.termsAccepted);
    }
}
