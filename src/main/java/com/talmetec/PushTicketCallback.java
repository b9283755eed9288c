/*
 * Handles the reply to a ticket request for QTicketActivity. The reply is parsed as a
 * ServiceRequest of kind 4, and only a parsed, successful reply reaches showTicketComplete.
 * Otherwise the status toast for code 999 or the server's message is shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The ticket taken: its page, with the numbers a push may be asked for. */
final class PushTicketCallback implements TaskCallback {
    private final QTicketActivity activity;

    PushTicketCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(4);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showTicketComplete(activity, request);
    }
}
