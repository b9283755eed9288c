/*
 * Handles the reply that lists the fibre plans' other charges, using an InfoRequest of kind 6. On
 * success it clears the plan details container and has the subscription page draw the charges
 * there.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The fibre plans' other charges: shown on the fibre page. */
final class OtherChargeCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    OtherChargeCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Parse failure shows status toast 999, and a failed reply shows the server's message.
        // Either way the container keeps what it showed.
        InfoRequest request = new InfoRequest(6);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The container is cleared before drawing, so the charges replace whatever tab content was
        // shown before rather than adding to it.
        activity.planDetailsContainer.removeAllViews();
        SubscriptionActivity.showFbbOtherCharges(activity, request.getCharges());
    }
}
