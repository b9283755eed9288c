package com.talmetec;

import android.view.View;

/** Chooses English: the choice is shown, applied to the app and reported to the server. */
final class EnglishClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    EnglishClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setLanguageSelection("E");
        SettingActivity.applyLanguage(activity, "E");
        activity.reportAppVersion();
    }
}
