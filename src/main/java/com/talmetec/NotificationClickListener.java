package com.talmetec;

import android.view.View;

/** The push button of the ticket taken: the panel of queue numbers slides up; confirming one asks for the push. */
final class NotificationClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    NotificationClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.shopPanel == null || activity.enqueuePanel == null) {
            return;
        }
        activity.shopPanel.getWheel(0).removeChangingListener(activity.wheelListener);
        activity.shopPanel.getWheel(0).addChangingListener(activity.wheelListener);
        activity.enqueuePanel.setVisibility(View.VISIBLE);
        activity.enqueuePanel.startAnimation(activity.pushUpInAnimation);
    }
}
