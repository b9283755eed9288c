/*
 * Asks the server for the open dates of the chosen shop for the chosen nature, with regionCallback
 * handling the reply. pendingQuery is set to "date" so that AppointmentTypeClickListener.choose
 * stores the picked value as the date.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's date button: the open dates of the shop are asked for, to pick one. */
final class AppointmentDateClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentDateClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hideKeyboard();
        OfferActivity.closePopupSearchForm(activity);
        // This must be set before the task runs, because choose reads this static to decide which
        // field a pick fills.
        OfferActivity.pendingQuery = "date";
        ServiceTask task = new ServiceTask(new AppointmentRequest(7));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.regionCallback);
        // The arguments are positional, and the member id, shop id and nature are sent as the
        // earlier picks left them.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get appointment date", activity.memberId, activity.appointmentShopId, activity.appointmentNature, AppConfig.language});
    }
}
