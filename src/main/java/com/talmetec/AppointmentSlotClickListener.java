/*
 * Asks the server for the free time slots at the chosen shop on the chosen date. pendingQuery is
 * marked "slot" so that AppointmentTypeClickListener.choose stores the pick as the slot.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's slot button: the free times of the date are asked for, to pick one. */
final class AppointmentSlotClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentSlotClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hideKeyboard();
        OfferActivity.closePopupSearchForm(activity);
        OfferActivity.pendingQuery = "slot";
        ServiceTask task = new ServiceTask(new AppointmentRequest(8));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.regionCallback);
        // The shop id and date sent here come from choose, which empties the slot whenever a new
        // shop or date is picked.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get appointment slot", activity.memberId, activity.appointmentShopId, activity.appointmentDate, AppConfig.language});
    }
}
