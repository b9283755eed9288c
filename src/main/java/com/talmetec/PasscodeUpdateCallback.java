/*
 * Handles the server's answer to a passcode change. A parse failure shows the network error
 * message; otherwise the flag is stored and the fields cleared only on success, and the server's
 * message is shown in every parsed case.
 */
package com.talmetec;

import com.talmetec.common.PreferenceStore;
import com.talmetec.common.TaskCallback;
import com.talmetec.request.PasscodeRequest;

/** The new passcode was accepted: the passcode is on from now; otherwise the reason shows. */
final class PasscodeUpdateCallback implements TaskCallback {
    private final SettingActivity activity;

    PasscodeUpdateCallback(SettingActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        PasscodeRequest request = new PasscodeRequest();
        if (!request.parse(result)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        // On failure the typed fields are kept, so the user can correct them, and the stored
        // status is untouched.
        if (request.isSuccess()) {
            PreferenceStore.getInstance(MainActivity.getApp()).put("passcodeStatus", true);
            activity.newPasscodeField.getText().clear();
            activity.repeatPasscodeField.getText().clear();
        }
        // This toast shows after both a successful and a failed change, using the server's own
        // wording.
        MainActivity.showToast(request.getMessage());
    }
}
