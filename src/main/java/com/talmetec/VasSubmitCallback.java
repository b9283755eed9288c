/*
 * Handles the server's answer to a value-added service subscription, which a VasListRequest of
 * type 2 parses. An unreadable answer shows the status toast for 999, and a failed one shows the
 * server's message. A successful one also shows its message and then switches to the history tab.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.VasListRequest;

/** The subscription sent: the server's answer is told, and the request history shown. */
final class VasSubmitCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    VasSubmitCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        VasListRequest request = new VasListRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        MainActivity.showToast(request.getMessage());
        // performClick runs the history tab's own click listener, just as a tap would.
        activity.historyTab.performClick();
    }
}
