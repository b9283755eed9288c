/*
 * Parses a fixed line relocation reply as an enquiry of kind 6 and passes it to
 * showFixRelocResult.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** A fixed line's relocation: its dates shown. */
final class ServEnqRelocationCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqRelocationCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(6);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message; in both cases no result is shown.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showFixRelocResult(activity, request);
    }
}
