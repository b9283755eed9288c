package com.talmetec;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/** The fibre terms' box: ticking it asks whether the terms were read; clearing it withdraws them. */
final class TermsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    private final SubscriptionActivity activity;
    private final CheckBox checkBox;

    TermsCheckedChangeListener(SubscriptionActivity activity, CheckBox checkBox) {
        this.activity = activity;
        this.checkBox = checkBox;
    }

    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked && !activity.termsAccepted) {
            SubscriptionActivity.showReadTermsDialog(activity, checkBox);
        } else if (!isChecked) {
            activity.termsAccepted = false;
        }
    }
}
