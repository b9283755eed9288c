/*
 * Handles the reply to a code resend on the registration screen. The reply is parsed as a
 * LoginRequest of kind 2, and the user is told the outcome by toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.LoginRequest;

/** The code was sent again: the user is told so. */
final class ResendCallback implements TaskCallback {
    private final RegistrationActivity activity;

    ResendCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        LoginRequest request = new LoginRequest(2);
        if (!request.parse(result)) {
            // An unparseable reply is treated as a network problem, shown with the network-error
            // string instead of a status code.
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Success and refusal both show the server's message, so only the server's wording tells
        // them apart.
        MainActivity.showToast(request.getMessage());
    }
}
