/*
 * Checks the service number and id typed on OfferActivity's appointment page, then sends them in a
 * member check whose reply TierCallback handles. Invalid input stops at a toast and sends nothing.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.model.club.AppointmentRequest;

import org.apache.commons.codec.binary.Base64;

/** The appointment page's button: the member's number and id are checked with the server. */
final class TierClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    TierClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String number = activity.servNumInput.getText().toString().trim();
        String id = activity.appointmentIdInput.getText().toString().trim();
        // An empty number or an id under four characters, such as "123", is rejected.
        if (number.length() == 0 || id.length() < 4) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_no1club_appmt_member_invalid));
            return;
        }
        activity.hideKeyboard();
        ServiceTask task = new ServiceTask(new AppointmentRequest(0));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(new TierCallback(activity));
        // The id is Base64-encoded from its default-charset bytes, e.g. "1234" becomes "MTIzNA==",
        // while the number is sent as typed.
        task.execute(new String[] {"Sample App", AppConfig.appVersion, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Check member", number, activity.serverType.toString(),
                new String(Base64.encodeBase64(id.getBytes())), AppConfig.language});
    }
}
