/*
 * Turns the server's reply about the member's birthday offer into the offer page. The reply is
 * parsed first, and any failure stops at a toast before the page is opened.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.model.club.BirthdayOfferRequest;

/** The member's birthday offer: its page. */
final class OfferCallback implements TaskCallback {
    private final OfferActivity activity;

    OfferCallback(OfferActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    /**
     * The checks run in order: a reply that cannot be parsed shows status toast 999, and a parsed
     * but unsuccessful reply shows the server's own message.
     */
    public void OnPostExecute(String result) {
        BirthdayOfferRequest request = new BirthdayOfferRequest();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // This is reached only when the reply parsed and reports success, so the page always gets
        // a filled request.
        OfferActivity.showBirthdayOffer(activity, request);
    }
}
