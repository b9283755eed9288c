/*
 * Shows the prepaid top-up page, building it on first use, and marks the activity's service type
 * as prepaid mobile.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The prepaid top-up button: the page to type the prepaid number (twice). */
final class PrepaidTopupTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PrepaidTopupTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A childPage of 0 is taken to mean not built yet. The page is built and added to the
        // flipper once, and its index is kept.
        if (activity.childPage == 0) {
            activity.initPrepaidTopup();
            activity.pager.flipper.addView(activity.prepaidTopupLayout);
            // This is the index of the page just added, the last child of the flipper.
            activity.childPage = activity.pager.flipper.getChildCount() - 1;
        }
        // The service type is set on every visit, not only the first, so the page always works
        // with prepaid numbers.
        activity.serviceType = ServiceType.MOB_PREPD;
        activity.pager.flipper.showPage(activity.childPage, activity.getResources().getString(R.string.myserv_prepd_top_up_title),
                R.drawable.nav_myservice_other_bill, View.GONE);
    }
}
