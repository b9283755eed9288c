/*
 * Handles the reply to an appointment-field choices request for OfferActivity. The reply is parsed
 * as an AppointmentRequest of kind 4. Only a parsed, successful reply reaches showRegionPopup.
 * Otherwise the status toast for code 999 or the server's message is shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** The choices of an appointment field: offered in a picker over the form. */
final class RegionCallback implements TaskCallback {
    private final OfferActivity activity;

    RegionCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        AppointmentRequest request = new AppointmentRequest(4);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        OfferActivity.showRegionPopup(activity, request);
    }
}
