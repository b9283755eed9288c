/*
 * Handles the reply to the my-tickets request for QTicketActivity. The reply is parsed as a
 * ServiceRequest of kind 3, and a successful one goes to showMyTickets.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** The customer's tickets: listed under the valid or expired tab chosen. */
final class RefreshCallback implements TaskCallback {
    private final QTicketActivity activity;

    RefreshCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Called before parsing, so the pull-to-refresh indicator stops even when the reply is
        // unparseable or refused.
        activity.myTicketRefreshView.onRefreshComplete();
        ServiceRequest request = new ServiceRequest(3);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        QTicketActivity.showMyTickets(activity, request);
    }
}
