/*
 * Handles the reply that lists the direct sale offers, using an InfoRequest of kind 1. After it
 * parses and reports success, the offers go to the subscription page, which builds them.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.InfoRequest;

/** The offers of the direct sale form: a check box each. */
final class OffersCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    OffersCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    /**
     * A reply that cannot be parsed shows status toast 999. A failed reply shows the server's
     * message, and in both cases no offers are drawn.
     */
    public void OnPostExecute(String result) {
        InfoRequest request = new InfoRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // This runs only on a parsed, successful reply.
        SubscriptionActivity.showDirectSaleOffers(activity, request);
    }
}
