package com.talmetec;

import android.view.View;

/** The enquiry page's take-a-ticket button: the ticket page opens. */
final class TakeQueueClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    TakeQueueClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        LayoutTicketClickListener.showTakePage(activity);
    }
}
