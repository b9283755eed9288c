/*
 * Loads the detail page of one value-added service. It parses a VasListRequest of kind 3, takes
 * the first result as the activity's current item, then opens the detail view, which reads that
 * item.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.VasItem;
import com.talmetec.data.request.VasListRequest;

import java.util.Map;

/** One value-added service's details: its page. */
final class PlanCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    PlanCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Errors are checked in order: a reply that does not parse shows 999, a failed one shows
        // its message, and an empty result list shows 998.
        VasListRequest request = new VasListRequest(3);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        if (request.getResults().isEmpty()) {
            MainActivity.showStatusToast(998);
            return;
        }
        // Only the first result is used, and it is stored on the activity before showVasDetail,
        // which depends on it being set.
        activity.vasItem = VasItem.fromMap((Map) request.getResults().get(0));
        SubscriptionActivity.showVasDetail(activity);
    }
}
