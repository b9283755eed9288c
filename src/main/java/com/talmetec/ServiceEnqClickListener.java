/*
 * Home menu handler that opens tab 5 through HomeTabs.open, passing false as the third argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Service Enquiry (tab 5). */
final class ServiceEnqClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    ServiceEnqClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 5, false);
    }
}
