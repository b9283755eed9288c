/*
 * Settings tab handler that shows page 0 of the settings pages, with the navigation menu title and
 * icon and View.GONE last.
 */
package com.talmetec;

import android.view.View;

/** Settings tab 0: the settings menu (page 0). */
final class SettingMenuTabClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingMenuTabClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.layout.pages.showPage(0, activity.getResources().getString(R.string.set_navigation_menu), R.drawable.b5_setting_icon, View.GONE);
    }
}
