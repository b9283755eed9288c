package com.talmetec;

import android.view.View;

/** The coupons page's used tab: those coupons are asked for. */
final class UsedTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    UsedTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ValidTabListener.showStatus(activity, "USED");
    }
}
