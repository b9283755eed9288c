/*
 * Turns the server's reply into a ServiceRequest and, once it has parsed and reports success,
 * passes it to QTicketActivity's shop picker. Either failure stops at a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The shops a ticket can be taken at: offered in a picker. */
final class TakeTicketCallback implements TaskCallback {
    private final QTicketActivity activity;

    TakeTicketCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(1);
        // Text that cannot be parsed gets status toast 999; a parsed refusal shows the server's
        // own message instead.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showShopPopup(activity, request);
    }
}
