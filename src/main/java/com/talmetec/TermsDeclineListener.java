package com.talmetec;

import android.content.DialogInterface;
import android.widget.CheckBox;

/** The terms not read: they are not accepted and the box is cleared. */
final class TermsDeclineListener implements DialogInterface.OnClickListener {
    private final SubscriptionActivity activity;
    private final CheckBox checkBox;

    TermsDeclineListener(SubscriptionActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.termsAccepted = false;
        checkBox.setChecked(activity.termsAccepted);
    }
}
