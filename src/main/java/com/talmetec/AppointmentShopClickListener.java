/*
 * Asks the server for the shops that take appointments of the chosen type and nature. pendingQuery
 * is marked "shop" so that AppointmentTypeClickListener.choose stores the pick's value as the shop
 * id and its label as the shop name.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's shop button: the shops taking such appointments are asked for, to pick one. */
final class AppointmentShopClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentShopClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hideKeyboard();
        OfferActivity.closePopupSearchForm(activity);
        OfferActivity.pendingQuery = "shop";
        ServiceTask task = new ServiceTask(new AppointmentRequest(6));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.regionCallback);
        // Type and nature are both sent. A later shop pick in choose empties the date and slot,
        // because both depend on the shop.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get appointment shop", activity.memberId, activity.appointmentType, activity.appointmentNature, AppConfig.language});
    }
}
