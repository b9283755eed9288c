/*
 * Settings tab handler that shows page 1 of the settings pages, with the language title and icon
 * and View.GONE as the last argument.
 */
package com.talmetec;

import android.view.View;

/** Settings tab 1: the language choice (page 1). */
final class SettingLanguageTabClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    SettingLanguageTabClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.layout.pages.showPage(1, activity.getResources().getString(R.string.set_language), R.drawable.b5_language_icon, View.GONE);
    }
}
