/*
 * Hides the soft keyboard and then hands the typed passcode, untrimmed, to the activity's login.
 */
package com.talmetec;

import android.view.View;

/** Logs in with the passcode typed. */
final class LoginButtonListener implements View.OnClickListener {
    private final LoginActivity activity;

    LoginButtonListener(LoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The keyboard is hidden first, using the passcode field's window token.
        activity.inputMethods.hideSoftInputFromWindow(activity.passcodeInput.getWindowToken(), 0);
        activity.login(activity.passcodeInput.getText().toString());
    }
}
