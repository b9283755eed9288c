/*
 * Settings tab handler that shows page 2 of the settings pages, with the passcode header and icon
 * and View.GONE as the last argument.
 */
package com.talmetec;

import android.view.View;

/** Settings tab 2: the passcode (page 2). */
final class SettingPasscodeTabClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingPasscodeTabClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.layout.pages.showPage(2, activity.getResources().getString(R.string.r3_passcode_header), R.drawable.b5_password_icon, View.GONE);
    }
}
