/*
 * Opens the coupons page and selects its valid tab, wiring up the pull-to-refresh list the first
 * time.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.pullview.PullToRefreshView;

/** The coupons tab: the customer's valid coupons. */
final class CouponTabListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    CouponTabListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The view lookup and listener hookup run once; later taps reuse the stored pullToRefresh
        // and cupnList.
        if (activity.pullToRefresh == null) {
            activity.pullToRefresh = (PullToRefreshView) activity.findViewById(R.id.plv_coupon_list);
            activity.pullToRefresh.setOnRefreshListener(activity.pullRefreshListener);
            activity.cupnList = activity.pullToRefresh.getListView();
        }
        activity.pager.pages.showPage(5, activity.getResources().getString(R.string.bonus_coupon_title),
                R.drawable.bonus_coupon_icon, View.GONE);
        // The page is shown first, then a simulated click on the valid tab runs whatever listener
        // that tab has.
        activity.validTab.performClick();
    }
}
