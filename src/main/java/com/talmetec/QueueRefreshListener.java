package com.talmetec;


/** The queue list pulled: the chosen shop's queues are asked for again. */
final class QueueRefreshListener implements com.talmetec.pullview.PullRefreshListener {
    private final QTicketActivity activity;

    QueueRefreshListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        QTicketActivity.loadQueueStatus(activity);
    }
}
