/*
 * Handles the server's reply to an activation code. It parses the reply as a LoginRequest, shows a
 * toast on an unreadable or refused reply, and otherwise stores the GUID and opens the passcode
 * page.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.LoginRequest;

/** The code was right: the device's GUID is stored and the passcode page opens. */
final class ActivationCodeCallback implements TaskCallback {
    private final RegistrationActivity activity;

    ActivationCodeCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        LoginRequest request = new LoginRequest(0);
        // An unparsable reply is reported as a network connection error, not with the server's
        // message.
        if (!request.parse(result)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The GUID is saved before page 2 is shown, so the passcode step already has it.
        RegistrationActivity.saveGuid(request.getGuid());
        activity.layout.pages.showPage(2, activity.getResources().getString(R.string.r3_passcode_header), 0, android.view.View.GONE);
    }
}
