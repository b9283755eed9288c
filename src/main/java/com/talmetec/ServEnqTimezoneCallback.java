/*
 * Handles the reply that lists the Asia/Oceania countries. It is parsed as an EnquiryRequest of
 * kind 4, with toast 999 on a parse failure and the server message on a refusal.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A page of the countries of Asia and Oceania: listed. */
final class ServEnqTimezoneCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqTimezoneCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(4);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The region is recorded before showCountries runs, so it is already set when the
        // countries are shown.
        activity.selectedRegion = "Asia/Oceania";
        ServEnqActivity.showCountries(activity, request);
    }
}
