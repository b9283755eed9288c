/*
 * Handles the coupon list answer. It ends the pull-to-refresh first, then shows either the coupons
 * or a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.request.BonusRequest;

/** The customer's coupons of the status chosen: listed. */
final class CouponCallback implements TaskCallback {
    private final LoyaltyActivity activity;

    CouponCallback(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Refresh is ended before any early return, so the pull-to-refresh stops even when parsing
        // fails or the server reports an error.
        activity.pullToRefresh.onRefreshComplete();
        BonusRequest request = new BonusRequest(3);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        LoyaltyActivity.showCoupons(activity, request);
    }
}
