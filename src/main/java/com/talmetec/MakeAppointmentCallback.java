/*
 * Parses the reply to the make-appointment request and reports the result. A parse failure gives
 * status 999, and a refusal gives the server's message.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment made: the server's answer is told, and the member's appointments shown. */
final class MakeAppointmentCallback implements TaskCallback {
    private final OfferActivity activity;

    MakeAppointmentCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        AppointmentRequest request = new AppointmentRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // On success the server's message is shown too, as the confirmation, before the
        // appointment history opens.
        MainActivity.showToast(request.getMessage());
        OfferActivity.showAppointmentHistory(activity);
    }
}
