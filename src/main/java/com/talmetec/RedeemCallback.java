package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusRequest;

/** A gift redeemed: the gift list and points are asked for again (the list tells of the success); a refusal is told. */
final class RedeemCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    RedeemCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        activity.progressDialog.dismiss();
        BonusRequest request = new BonusRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        LoyaltyActivity.loadGiftList(activity);
    }
}
