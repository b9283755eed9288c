package com.talmetec;


/** The appointments list pulled: they are asked for again. */
final class AppointmentRefreshListener implements com.talmetec.pullview.PullRefreshListener {
    private final OfferActivity activity;

    AppointmentRefreshListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onRefresh() {
        OfferActivity.loadAppointmentHistory(activity);
    }
}
