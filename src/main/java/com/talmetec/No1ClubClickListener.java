/*
 * Opens the No.1 Club offers home tab through HomeTabs.open with index 8 and false as the last
 * argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: No.1 Club offers (tab 8). */
final class No1ClubClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    No1ClubClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 8, false);
    }
}
