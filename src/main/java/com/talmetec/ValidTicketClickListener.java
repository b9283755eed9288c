package com.talmetec;

import android.view.View;

/** The valid tab: the valid tickets are listed. */
final class ValidTicketClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    ValidTicketClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        showTab(activity, "0");
    }

    /** Marks the tab of filter ("0" valid, "1" expired) and asks for the tickets again. */
    static void showTab(QTicketActivity activity, String filter) {
        QTicketActivity.validFilter = filter;
        boolean valid = "0".equals(filter);
        activity.validTicketLayout.setBackgroundResource(valid ? R.drawable.rect_green_box_selected : 0);
        activity.expireTicketLayout.setBackgroundResource(valid ? 0 : R.drawable.rect_green_box_selected);
        activity.validTicketView.setTextColor(valid ? 0xff33cc33 : 0xffffffff);
        activity.expireTicketView.setTextColor(valid ? 0xffffffff : 0xff33cc33);
        activity.expiredCount = 0;
        QTicketActivity.refreshMyTickets(activity);
    }
}
