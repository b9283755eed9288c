package com.talmetec;

import android.view.View;

/** Chooses Chinese: the choice is shown, applied to the app and reported to the server. */
final class ChineseClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    ChineseClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.setLanguageSelection("C");
        SettingActivity.applyLanguage(activity, "C");
        activity.reportAppVersion();
    }
}
