/*
 * Handles the reply to a cancel request. Bad or failed replies are reported with toasts, as in the
 * other appointment callbacks. A success shows the server's message and reloads the appointment
 * list.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** An appointment cancelled: the server's answer is told, and the appointments asked for again. */
final class CancelAppointmentCallback implements TaskCallback {
    private final OfferActivity activity;

    CancelAppointmentCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        AppointmentRequest request = new AppointmentRequest(3);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The message is shown on success too. The list is then requested again, so what it shows
        // comes from the server after the cancel.
        MainActivity.showToast(request.getMessage());
        OfferActivity.loadAppointmentHistory(activity);
    }
}
