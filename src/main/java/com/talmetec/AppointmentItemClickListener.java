/*
 * A tapped appointment row stores its id in the shared pendingQuery, then OfferActivity is asked
 * to confirm cancelling it.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/** A valid appointment tapped: asks to cancel it. */
final class AppointmentItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    AppointmentItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Map appointment = (Map) parent.getItemAtPosition(position);
        // String.valueOf turns a missing id into the text "null" and does not throw.
        OfferActivity.pendingQuery = String.valueOf(appointment.get("appointmentId"));
        OfferActivity.confirmCancelAppointment(activity);
    }
}
