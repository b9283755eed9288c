/*
 * Handles the reply to a direct sale submission. The reply is parsed into an InfoRequest, and
 * failures are shown as toasts. On success the server's message is shown and the form on the
 * activity given at construction is reset.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The direct sale form sent: the server's answer is told, and the form emptied. */
final class DirectSaleSubmitCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    DirectSaleSubmitCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        InfoRequest request = new InfoRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // On success and on a server-reported failure, the server's message is toasted. Only
        // success clears the form, so a rejected entry stays editable.
        MainActivity.showToast(request.getMessage());
        SubscriptionActivity.initDirectSaleForm(activity);
    }
}
