package com.talmetec;


/** The coupon list pulled: the coupons are asked for again. */
final class PullRefreshHandler implements com.talmetec.pullview.PullRefreshListener {
    private final LoyaltyActivity activity;

    PullRefreshHandler(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        LoyaltyActivity.loadCoupons(activity);
    }
}
