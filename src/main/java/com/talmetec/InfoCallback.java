/*
 * Handles the bonus points reply. A parse failure shows status toast 999 and a refusal shows the
 * server's message. A good reply fills the points page, shows it as page 1, and then requests the
 * redemption history.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import android.view.View;

import com.talmetec.request.BonusInfoRequest;

/** The customer's bonus points: shown on the points page, with the redemptions asked for. */
final class InfoCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    InfoCallback(LoyaltyActivity activity) {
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
        BonusTabListener.showInfo(activity, request);
        activity.pager.pages.showPage(1, activity.getResources().getString(R.string.bonus_point_title),
                R.drawable.bonus_nav_main_icon, View.GONE);
        // The history is asked for only after a good points reply; a failure leaves it
        // unrequested.
        LoyaltyActivity.loadRedeemHistory(activity);
    }
}
