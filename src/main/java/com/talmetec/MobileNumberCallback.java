/*
 * Handles the reply to the send-code request. On success the number is remembered for a resend,
 * and the activation-code page opens. On failure a network or server message shows.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.LoginRequest;

/** The code was sent to the number: the number is kept for a resend and the code page opens. */
final class MobileNumberCallback implements TaskCallback {
    private final RegistrationActivity activity;

    MobileNumberCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        LoginRequest request = new LoginRequest(1);
        if (!request.parse(result)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_network_connection_err));
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The number is read back from the layout only after success, so phoneNumber holds the
        // last number the server accepted.
        activity.phoneNumber = activity.layout.getMobileNumber();
        // Page 1 opens with the activation-code title, and the last argument is GONE.
        activity.layout.pages.showPage(1, activity.getResources().getString(R.string.r2_enter_activation_code), 0, android.view.View.GONE);
    }
}
