/*
 * Handles the fibre plan reply sent when the fibre tab first opens. A reply that fails to parse
 * shows status toast 999, a refused one shows the server's message, and a good one replaces the
 * plan views.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The fibre plans asked for when the fibre page first opens: kept as loaded, and shown. */
final class FbbCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    FbbCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        InfoRequest request = new InfoRequest(5);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // This is set only on success, so after a failure FbbTabListener asks again on the next
        // tab click.
        activity.dataLoaded = true;
        activity.planDetailsContainer.removeAllViews();
        SubscriptionActivity.showFbbPlans(activity, request.getPlans());
    }
}
