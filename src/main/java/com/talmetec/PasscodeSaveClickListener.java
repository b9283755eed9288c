/*
 * Checks the two passcode fields before handing over to the activity's changePasscode.
 */
package com.talmetec;

import android.view.View;

/** Saves the new passcode when it is given and typed the same twice. */
final class PasscodeSaveClickListener implements View.OnClickListener {
    private final SettingActivity activity;

    PasscodeSaveClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String passcode = activity.newPasscodeField.getText().toString();
        String repeat = activity.repeatPasscodeField.getText().toString();
        // The keyboard is hidden before the check, so it closes on both success and mismatch.
        activity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // An empty passcode is rejected with the same "not match" message as two different
        // entries. Only a non-empty passcode typed the same twice goes on.
        if (passcode.length() == 0 || !passcode.equals(repeat)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_passcode_not_match));
            return;
        }
        // The request itself is made by the activity.
        activity.changePasscode();
    }
}
