package com.talmetec;


/** The tickets list pulled: the customer's tickets are asked for again. */
final class MyTicketRefreshListener implements com.talmetec.pullview.PullRefreshListener {
    private final QTicketActivity activity;

    MyTicketRefreshListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        QTicketActivity.refreshMyTickets(activity);
    }
}
