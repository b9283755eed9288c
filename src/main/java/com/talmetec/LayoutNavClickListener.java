/*
 * Switches the ticket screen to the customer's tickets by pointing the activity's shared list
 * fields at the my-tickets list, then showing that page.
 */
package com.talmetec;

import android.view.View;

/** The my-tickets button: the customer's valid tickets are listed. */
final class LayoutNavClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    LayoutNavClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hidePopups();
        // Both activity fields are reassigned here, so any later code that reads them works on the
        // my-tickets list rather than the one set before.
        activity.myTicketRefreshView = QTicketActivity.qticketLayout.myTicketList;
        activity.myTicketRefreshView.setOnRefreshListener(activity.myTicketRefreshListener);
        activity.ticketListView = activity.myTicketRefreshView.getListView();
        activity.setTitle(activity.getResources().getString(R.string.qticket_myticket_title), R.drawable.qticket_check_icon);
        QTicketActivity.qticketLayout.flipper.setDisplayedChild(4);
        // The valid-tickets tab is clicked in code last, so its own listener runs after the page
        // is already on show.
        activity.validTicketLayout.performClick();
    }
}
