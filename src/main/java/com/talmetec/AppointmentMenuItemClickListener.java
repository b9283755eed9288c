/*
 * Routes a tap on the appointment menu: the first row opens the appointment form, and any other
 * row opens the member's appointment history.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

/** The appointment menu: make an appointment, or see the member's appointments. */
final class AppointmentMenuItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    AppointmentMenuItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Every position other than 0, including any extra rows, falls through to the history.
        if (position == 0) {
            OfferActivity.showAppointmentForm(activity);
        } else {
            OfferActivity.showAppointmentHistory(activity);
        }
    }
}
