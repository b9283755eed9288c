/*
 * Asks the server for appointment types, marking pendingQuery as "type". The class also holds
 * choose, which applies a pick from any of the form's lists to the field that pendingQuery names.
 * Picks cascade: a new shop empties the date and slot, and a new date empties the slot. Once
 * nature and shop are both set, a nature or shop pick reloads the form.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's type button: the kinds of appointment are asked for, to pick one. */
final class AppointmentTypeClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentTypeClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hideKeyboard();
        OfferActivity.closePopupSearchForm(activity);
        OfferActivity.pendingQuery = "type";
        ServiceTask task = new ServiceTask(new AppointmentRequest(4));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.regionCallback);
        // Only the member id and language narrow this query, because the type is the first field
        // of the chain.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get appointment type", activity.memberId, AppConfig.language});
    }

    /** The choice picked for the field pendingQuery names: kept, and shown on its button. */
    static void choose(OfferActivity activity, String label, String value) {
        // A null label leaves every field and button unchanged and skips the reload.
        if (label == null) {
            return;
        }
        if ("type".equals(OfferActivity.pendingQuery)) {
            activity.appointmentType = value;
            activity.appointmentTypeButton.setText(label);
        } else if ("nature".equals(OfferActivity.pendingQuery)) {
            activity.appointmentNature = value;
            activity.appointmentNatureButton.setText(label);
        } else if ("shop".equals(OfferActivity.pendingQuery)) {
            activity.appointmentShopId = value;
            activity.appointmentShopName = label;
            activity.appointmentShopButton.setText(label);
            // Picking a shop empties the date and slot, so submit refuses the form until both are
            // picked again.
            activity.appointmentDate = "";
            activity.appointmentSlot = "";
        } else if ("date".equals(OfferActivity.pendingQuery)) {
            activity.appointmentDate = value;
            activity.appointmentDateText = label;
            activity.appointmentDateButton.setText(label);
            // The slot depends on the date, so it is emptied the same way.
            activity.appointmentSlot = "";
        } else if ("slot".equals(OfferActivity.pendingQuery)) {
            activity.appointmentSlot = value;
            activity.appointmentSlotButton.setText(label);
        }
        // For example, with nature "A" and shop "S1" set, a nature or shop pick reloads the form.
        // A date or slot pick does not, because pendingQuery is then "date" or "slot". An unknown
        // pendingQuery changes no field.
        if (activity.appointmentNature.length() > 0 && activity.appointmentShopId.length() > 0
                && ("nature".equals(OfferActivity.pendingQuery) || "shop".equals(OfferActivity.pendingQuery))) {
            OfferActivity.loadAppointmentForm(activity);
        }
    }
}
