package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusInfoRequest;

/** The customer's bonus points for the gift pages: the gift menu, with the points shown on it. */
final class LoadCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    LoadCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BonusInfoRequest request = new BonusInfoRequest();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        LoyaltyActivity.showGiftMenu(activity);
        BonusTabListener.showInfo(activity, request);
    }
}
