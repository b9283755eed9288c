/*
 * Clicking the header's activate button resets MainActivity.currentTab to 0 and switches the home
 * tab host to the registration tab.
 */
package com.talmetec;

import android.view.View;

/** The header's "activate" button: activation, which returns home. */
final class ActivateClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    ActivateClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MainActivity.currentTab = 0;
        activity.tabHost.setCurrentTab(HomeTabs.REGISTRATION_TAB);
    }
}
