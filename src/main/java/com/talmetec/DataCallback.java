/*
 * Handles the reply to a request for a form field's choices. The reply text is parsed into an
 * InfoRequest; on success the parsed request goes to SubscriptionActivity.showOptionPopup with the
 * activity kept at construction.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The choices of a form field: offered in a picker. */
final class DataCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    DataCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        InfoRequest request = new InfoRequest(4);
        // A reply that cannot be parsed gets the status toast for 999. A reply that parses but
        // reports failure shows the server's own message instead.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        SubscriptionActivity.showOptionPopup(activity, request);
    }
}
