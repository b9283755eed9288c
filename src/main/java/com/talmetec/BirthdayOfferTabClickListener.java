/*
 * Requests the logged-in user's birthday offer, with offerCallback handling the reply and the
 * progress dialog shown while the request runs.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.BirthdayOfferRequest;

/** The birthday offer tab: the member's birthday offer is asked for. */
final class BirthdayOfferTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    BirthdayOfferTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new BirthdayOfferRequest());
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.offerCallback);
        // The user is identified by AppConfig.userId, not by the activity's memberId that the
        // appointment requests use.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Get birthday offer", AppConfig.userId, AppConfig.language});
    }
}
