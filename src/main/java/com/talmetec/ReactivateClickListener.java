/*
 * Click handler that passes the tap to SettingActivity.showReactivateDialog.
 */
package com.talmetec;

import android.view.View;

/** Asks whether to activate the device again. */
final class ReactivateClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    ReactivateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SettingActivity.showReactivateDialog(activity);
    }
}
