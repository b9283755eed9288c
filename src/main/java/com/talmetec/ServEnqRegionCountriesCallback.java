/*
 * Parses one page of a region's countries as an enquiry of kind 4 and passes it to showCountries.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A page of the countries of the region: listed (after those before). */
final class ServEnqRegionCountriesCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRegionCountriesCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(4);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message. The countries already listed stay as they are.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showCountries(activity, request);
    }
}
