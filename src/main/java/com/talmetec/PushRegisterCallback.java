/*
 * Handles the reply to a queue-ticket push registration for QTicketActivity. The reply is parsed
 * as a ServiceRequest of kind 5. An unparseable reply shows the status toast for code 999.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The push asked for: the server's answer is told. */
final class PushRegisterCallback implements TaskCallback {
    private final QTicketActivity activity;

    PushRegisterCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(5);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Success and refusal both end by showing the server's message, so the user always hears
        // the server's own wording.
        MainActivity.showToast(request.getMessage());
    }
}
