package com.talmetec;

import android.view.View;

import com.talmetec.request.BonusInfoRequest;

/** The bonus points tab: the customer's points are asked for. */
final class BonusTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    BonusTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        LoyaltyActivity.loadBonusInfo(activity);
    }

    /** The points, number and expiry on the views the screen points at now. */
    static void showInfo(LoyaltyActivity activity, BonusInfoRequest info) {
        activity.serviceNoView.setText(info.getServNo());
        activity.bonusPointsView.setText(info.getBonusPoints());
        activity.expDateView.setText(info.getExpiryDate());
        activity.membershipNo = info.getMembershipNo();
        activity.redeemFlag = info.getRedeemFlag();
    }
}
