/*
 * Parses the roaming regions reply as an enquiry of kind 3 and passes it to showRegions.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** The roaming regions: listed. */
final class ServEnqRegionListCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRegionListCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(3);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message; in both cases no regions are listed.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showRegions(activity, request);
    }
}
