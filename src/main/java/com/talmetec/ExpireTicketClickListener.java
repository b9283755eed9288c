package com.talmetec;

import android.view.View;

/** The expired tab: the expired tickets are listed. */
final class ExpireTicketClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    ExpireTicketClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ValidTicketClickListener.showTab(activity, "1");
    }
}
