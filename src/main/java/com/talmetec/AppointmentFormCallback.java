/*
 * Handles the server's reply to the request for the member's appointment details. An unparsable
 * reply gets the generic status toast, and a failed one shows the server's message. A successful
 * reply prefills the contact name and number.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** The member's details for the appointment: the contact fields filled in. */
final class AppointmentFormCallback implements TaskCallback {
    private final OfferActivity activity;

    AppointmentFormCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        AppointmentRequest request = new AppointmentRequest(9);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Only empty fields are filled, so whatever the member has already typed is kept and not
        // overwritten by the server's values.
        if (activity.contactNameInput.getText().length() == 0) {
            activity.contactNameInput.setText(request.getField("contactName"));
        }
        if (activity.contactNoInput.getText().length() == 0) {
            activity.contactNoInput.setText(request.getField("contactNo"));
        }
    }
}
