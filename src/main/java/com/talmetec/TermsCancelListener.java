/*
 * Dialog button handler for LaunchActivity whose sole effect is to untick the terms check box,
 * undoing the tick that opened the dialog.
 */
package com.talmetec;

import android.content.DialogInterface;

/** Terms not read: "agree" is unticked again. */
final class TermsCancelListener implements DialogInterface.OnClickListener {
    private final LaunchActivity activity;

    TermsCancelListener(LaunchActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.termsCheckBox.setChecked(false);
    }
}
