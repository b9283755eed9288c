/*
 * Handles the gift list reply for a chosen category. A parse failure shows status toast 999, a
 * refused request shows the server's message, and a good reply is handed whole to showGiftList.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusRequest;

/** The gifts of the category chosen: listed. */
final class GiftListCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    GiftListCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BonusRequest request = new BonusRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        LoyaltyActivity.showGiftList(activity, request);
    }
}
