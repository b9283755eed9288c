package com.talmetec;

import android.view.View;

/** The appointments tab: the page to give the member's number and id. */
final class AppointmentTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        OfferActivity.showAppointmentMain(activity);
    }
}
