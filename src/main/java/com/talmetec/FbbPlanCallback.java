/*
 * Handles the fibre plan reply like FbbCallback but never sets dataLoaded. A parse failure gives
 * status toast 999, a refusal gives the server's message, and success redraws the plans.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The fibre plans: shown on the fibre page. */
final class FbbPlanCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    FbbPlanCallback(SubscriptionActivity activity) {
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
        // The container is cleared first so the plans are not appended to the ones already shown.
        activity.planDetailsContainer.removeAllViews();
        SubscriptionActivity.showFbbPlans(activity, request.getPlans());
    }
}
