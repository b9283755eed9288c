/*
 * Handles the redemption history reply. Only a parse failure shows status toast 999; success is
 * not checked here, and the request goes to showRedeemHistory as it is.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusRequest;

/** The customer's redemptions: listed on the points page. */
final class HistoryCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    HistoryCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BonusRequest request = new BonusRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        LoyaltyActivity.showRedeemHistory(activity, request);
    }
}
