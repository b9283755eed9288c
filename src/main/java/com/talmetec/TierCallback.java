/*
 * Handles the member-check reply sent by TierClickListener: on success the member id from the
 * AppointmentRequest is stored on OfferActivity before its appointment menu opens.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.AppointmentRequest;

/** The member checked: the appointment menu. */
final class TierCallback implements TaskCallback {
    private final OfferActivity activity;

    TierCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        AppointmentRequest request = new AppointmentRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Set before the menu opens; a failed check returns earlier and leaves any previous
        // memberId unchanged.
        activity.memberId = request.getField("memberId");
        OfferActivity.showAppointmentMenu(activity);
    }
}
