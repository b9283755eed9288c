package com.talmetec;

import android.view.View;

import com.talmetec.common.PreferenceStore;

/** The passcode switch: on shows the new passcode form; off turns the passcode off at once. */
final class PasscodeToggleClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    PasscodeToggleClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.passcodeToggle.isChecked()) {
            activity.passwordResetLayout.setVisibility(View.VISIBLE);
        } else {
            PreferenceStore.getInstance(MainActivity.getApp()).put("passcodeStatus", false);
            activity.passwordResetLayout.setVisibility(View.GONE);
        }
    }
}
