/*
 * Parses the operator list reply as an enquiry of kind 5 and passes it to showOperators.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.EnquiryRequest;

/** The operators of the country chosen, with their roaming charges: listed. */
final class ServEnqOperatorListCallback implements TaskCallback {
    private final ServEnqActivity activity;

    ServEnqOperatorListCallback(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        EnquiryRequest request = new EnquiryRequest(5);
        // A reply that does not parse shows status toast 999, and an unsuccessful one shows the
        // server's message; in both cases the list is not redrawn.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ServEnqActivity.showOperators(activity, request);
    }
}
