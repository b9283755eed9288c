/*
 * Asks the server for the appointment natures of the chosen type, with regionCallback handling the
 * reply. pendingQuery is marked "nature" so that AppointmentTypeClickListener.choose stores the
 * pick as the nature.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's nature button: the natures of the kind chosen are asked for, to pick one. */
final class AppointmentNatureClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentNatureClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The keyboard is hidden and any open search popup closed before the request, so neither
        // stays over the page while the request runs.
        activity.hideKeyboard();
        OfferActivity.closePopupSearchForm(activity);
        OfferActivity.pendingQuery = "nature";
        ServiceTask task = new ServiceTask(new AppointmentRequest(5));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.regionCallback);
        // The type sent is whatever choose last stored, so the natures returned follow the current
        // type pick.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get appointment nature", activity.memberId, activity.appointmentType, AppConfig.language});
    }
}
