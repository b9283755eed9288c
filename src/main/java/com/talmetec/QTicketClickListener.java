/*
 * Click handler for the home menu's queue ticket entry. It opens tab index 7 through
 * HomeTabs.open, with false as the third argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Queue Ticket (tab 7). */
final class QTicketClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    QTicketClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 7, false);
    }
}
