/*
 * Settings tab handler that shows page 3 of the settings pages, with the re-activate title and
 * icon and View.GONE as the last argument.
 */
package com.talmetec;

import android.view.View;

/** Settings tab 3: re-activation (page 3). */
final class SettingReactivateTabClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingReactivateTabClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.layout.pages.showPage(3, activity.getResources().getString(R.string.set_reactivate), R.drawable.b5_reactivate_icon, View.GONE);
    }
}
