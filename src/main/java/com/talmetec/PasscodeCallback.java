/*
 * Handles the reply to setting a passcode during registration. When the reply parses and reports
 * success, it stores the passcode as on in the app's preference store.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.LoginRequest;

/** The passcode was set: it is turned on for this device. */
final class PasscodeCallback implements TaskCallback {
    private final RegistrationActivity activity;

    PasscodeCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // The request is a LoginRequest of kind 3.
        LoginRequest request = new LoginRequest(3);
        // Unlike the other callbacks, a reply that cannot be parsed is reported as a network
        // connection error, not as a status code toast.
        if (!request.parse(result)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Only this success path sets the flag. Failures leave the stored passcode status as it
        // was.
        com.talmetec.common.PreferenceStore.getInstance(MainActivity.getApp()).put("passcodeStatus", true);
    }
}
