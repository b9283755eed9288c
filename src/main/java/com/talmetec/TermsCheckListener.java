/*
 * Click handler for LaunchActivity's agree box: only a click that leaves the box ticked opens the
 * read-terms dialog, and unticking does nothing here.
 */
package com.talmetec;

import android.view.View;
import android.widget.CheckBox;

/** Ticking "agree" asks whether the terms were read. */
final class TermsCheckListener implements View.OnClickListener {
    private final LaunchActivity activity;

    TermsCheckListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (((CheckBox) view).isChecked()) {
            LaunchActivity.showReadTermsDialog(activity);
        }
    }
}
