/*
 * Handles the service history reply, which a VasListRequest built with 1 parses. On success the
 * results are kept in activity.vasHistoryList before SubscriptionActivity draws the history tab.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.VasListRequest;

/** The customer's requests for the service: listed on its history tab. */
final class VasHistoryCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    VasHistoryCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        VasListRequest request = new VasListRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Stored on the activity because showVasHistory receives nothing else; a failed reply
        // keeps the previous list.
        activity.vasHistoryList = request.getResults();
        SubscriptionActivity.showVasHistory(activity);
    }
}
