/*
 * Receives the fibre terms reply and parses it into a TermsRequest. On success it clears the plan
 * details container before SubscriptionActivity shows the terms.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.TermsRequest;

/** The fibre terms: shown on the fibre page, with the box to accept them. */
final class TermsCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    TermsCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        TermsRequest request = new TermsRequest();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Any views left in the plan details container are removed here; a failed reply returns
        // earlier and leaves them in place.
        activity.planDetailsContainer.removeAllViews();
        SubscriptionActivity.showFbbTerms(activity, request);
    }
}
