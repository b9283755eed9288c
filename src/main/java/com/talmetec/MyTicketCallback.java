/*
 * Parses one ticket's status reply and passes the first record to
 * MyTicketItemClickListener.showTicket, so both the tap and this reply use one display routine.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.ServiceRequest;

/** One ticket's present status: shown on the ticket's page. */
final class MyTicketCallback implements TaskCallback {
    private final QTicketActivity activity;

    MyTicketCallback(QTicketActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ServiceRequest request = new ServiceRequest(6);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // An empty result becomes an empty map, so showTicket keeps the shop name and number set
        // at the tap and blanks every other field.
        java.util.Map ticket = request.getResults().isEmpty() ? new java.util.HashMap() : (java.util.Map) request.getResults().get(0);
        MyTicketItemClickListener.showTicket(activity, ticket);
    }
}
