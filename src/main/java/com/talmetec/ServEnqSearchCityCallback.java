/*
 * Handles the city search reply. It is parsed as an EnquiryRequest of kind 0; a parse failure
 * shows status toast 999, a server refusal shows its message, and otherwise the cities go to
 * ServEnqActivity.showCities.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A page of the cities found for the IDD rates: listed (after those before). */
final class ServEnqSearchCityCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqSearchCityCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showCities(activity, request);
    }
}
