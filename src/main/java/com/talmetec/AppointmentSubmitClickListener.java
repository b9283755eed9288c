/*
 * Checks the appointment form and submits it. Every chosen field must be non-empty, the trimmed
 * contact number exactly eight characters long and the name non-empty; otherwise a toast explains
 * the problem and nothing is sent. A valid form goes to the server, with makeAppointmentCallback
 * handling the reply.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

/** The appointment form's submit: with every field chosen and a contact, the appointment is made. */
final class AppointmentSubmitClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    AppointmentSubmitClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The input is trimmed first, so leading or trailing spaces neither count toward the
        // length check nor get sent.
        String contactNo = activity.contactNoInput.getText().toString().trim();
        String contactName = activity.contactNameInput.getText().toString().trim();
        // The form is checked before the contact, so an incomplete form reports that first, even
        // when the contact is also bad.
        if (activity.appointmentType.length() == 0 || activity.appointmentNature.length() == 0
                || activity.appointmentShopId.length() == 0 || activity.appointmentDate.length() == 0
                || activity.appointmentSlot.length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_no1club_appmt_incomplete));
            return;
        }
        // Only the length is checked: "1234 567" is eight characters and passes, while the
        // seven-character "1234567" is rejected.
        if (contactNo.length() != 8 || contactName.length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_contact_no_invalid));
            return;
        }
        activity.hideKeyboard();
        ServiceTask task = new ServiceTask(new AppointmentRequest(1));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.makeAppointmentCallback);
        // The arguments are positional; the SMS flag is sent as the activity holds it.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Make appointment", activity.memberId, activity.appointmentType,
                activity.appointmentNature, activity.appointmentShopId, activity.appointmentDate, activity.appointmentSlot,
                contactNo, contactName, activity.receiveSmsFlag, AppConfig.language});
    }
}
