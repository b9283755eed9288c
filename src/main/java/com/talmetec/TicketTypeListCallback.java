/*
 * Parses the ticket-type reply into a ServiceRequest built with 2. When it has parsed and
 * succeeded, the request goes to QTicketActivity's ticket picker; failures end in a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The ticket types of the chosen shop: offered in a picker. */
final class TicketTypeListCallback implements TaskCallback {
    private final QTicketActivity activity;

    TicketTypeListCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        // A parsed refusal shows the server's text; only unparsable replies get status toast 999.
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showTicketPopup(activity, request);
    }
}
