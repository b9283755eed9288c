/*
 * Opens the Local Enquiry home tab through HomeTabs.open with index 14 and false as the last
 * argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Local Enquiry (tab 14). */
final class LocalEnqClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    LocalEnqClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 14, false);
    }
}
