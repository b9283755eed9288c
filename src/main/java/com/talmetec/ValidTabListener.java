package com.talmetec;

import android.view.View;

/** The coupons page's valid tab: those coupons are asked for. */
final class ValidTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    ValidTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        showStatus(activity, "VALID");
    }

    /** Marks the tab of status and asks for those coupons. */
    static void showStatus(LoyaltyActivity activity, String status) {
        activity.cupnStatus = status;
        activity.validTab.setSelected("VALID".equals(status));
        activity.usedTab.setSelected("USED".equals(status));
        activity.expiredTab.setSelected("EXPIRED".equals(status));
        LoyaltyActivity.loadCoupons(activity);
    }
}
