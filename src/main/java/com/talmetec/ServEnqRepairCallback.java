/*
 * Parses a handset repair reply as an enquiry of kind 9 and passes it to showRepairResult.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A handset repair's status: shown. */
final class ServEnqRepairCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRepairCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(9);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message; in both cases no status is shown.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showRepairResult(activity, request);
    }
}
