/*
 * Handles the reply to the appointment list request. It ends the pull-to-refresh indicator and
 * reports an unparsable or failed reply. Otherwise it passes the parsed request to
 * OfferActivity.showAppointmentList.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** The member's appointments: listed under the valid or past tab chosen. */
final class AppointmentHistoryCallback implements TaskCallback {
    private final OfferActivity activity;

    AppointmentHistoryCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // This runs before any check, so the refresh indicator stops even when the reply is bad.
        activity.appointmentPullView.onRefreshComplete();
        AppointmentRequest request = new AppointmentRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        OfferActivity.showAppointmentList(activity, request);
    }
}
