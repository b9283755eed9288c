package com.talmetec;

import android.view.View;

/** The settings tab: shows tab 3 and marks it selected. */
final class SettingTabClickListener implements View.OnClickListener {
    private final MainActivity activity;

    SettingTabClickListener(MainActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.getTabHost().setCurrentTab(3);
        activity.highlightTab(3, R.drawable.tab_setting_selected);
    }
}
