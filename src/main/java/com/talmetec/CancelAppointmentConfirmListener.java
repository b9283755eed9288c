/*
 * Handles the positive button of the cancel-appointment dialog on the offer screen. It sends one
 * cancel request through a ServiceTask, which shows the activity's progress dialog and hands the
 * answer to the activity's cancellation callback.
 */
package com.talmetec;

import android.content.DialogInterface;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** Cancelling the appointment confirmed: it is sent. */
final class CancelAppointmentConfirmListener implements DialogInterface.OnClickListener {
    private final OfferActivity activity;

    CancelAppointmentConfirmListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        ServiceTask task = new ServiceTask(new AppointmentRequest(3));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.cancelAppointmentCallback);
        // The ten strings go to the request in this order. The member id and the static
        // pendingQuery are read when the button is tapped, not when the listener is built.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Cancel appointment", activity.memberId, OfferActivity.pendingQuery, AppConfig.language});
    }
}
