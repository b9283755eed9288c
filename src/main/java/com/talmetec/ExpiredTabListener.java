package com.talmetec;

import android.view.View;

/** The coupons page's expired tab: those coupons are asked for. */
final class ExpiredTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    ExpiredTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ValidTabListener.showStatus(activity, "EXPIRED");
    }
}
