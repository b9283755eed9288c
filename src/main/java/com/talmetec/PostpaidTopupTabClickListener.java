/*
 * Shows the postpaid top-up page, building it on first use. Each time it is shown, the amount
 * choice is reset.
 */
package com.talmetec;

import android.view.View;

/** The postpaid top-up button: the page to top up a prepaid number charged to a postpaid account. */
final class PostpaidTopupTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PostpaidTopupTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A page index of 0 is taken to mean the page has not been built yet. The page is then
        // built and added once.
        if (activity.postpaidTopupPage == 0) {
            activity.initPostpaidTopup();
            activity.pager.flipper.addView(activity.postpaidTopupLayout);
            // It was just added, so its index is the last one in the flipper.
            activity.postpaidTopupPage = activity.pager.flipper.getChildCount() - 1;
        }
        // The button text, pending amount code and cached amount list are reset every time. With
        // topUpList null, the amount button fetches the amounts from the server again rather than
        // reusing the old list.
        activity.postpaidAmountButton.setText(R.string.myserv_prepd_top_up_pp_amount);
        activity.pendingValue = null;
        activity.topUpList = null;
        activity.pager.flipper.showPage(activity.postpaidTopupPage, activity.getResources().getString(R.string.myserv_ppshare_title),
                R.drawable.nav_myservice_other_bill, View.GONE);
    }
}
