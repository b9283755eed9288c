/*
 * Checks a prepaid number typed on the postpaid top-up page. When the number is valid, it asks the
 * server for that number's details, and the reply goes to the activity's prepaid usage callback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.PrepaidInfo;
import com.talmetec.common.ServiceTask;

/** The postpaid top-up page's check: the balance and expiry of the prepaid number typed. */
final class PostpaidCheckPrepdClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PostpaidCheckPrepdClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The number is trimmed, so spaces around it do not count toward the length.
        String number = activity.prepaidServNumInput.getText().toString().trim();
        // It must be exactly 8 characters and pass checkNumeric. For example, "6612 345" fails
        // both tests, and no request is sent.
        if (number.length() != 8 || !MyServicesActivity.checkNumeric(number)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid));
            return;
        }
        ServiceTask task = new ServiceTask(new PrepaidInfo());
        task.setCallback(activity.prepaidUsageCallback);
        task.setProgressDialog(activity.progressDialog);
        // The checked number is the last positional argument, after the fixed client fields and
        // the "Check Prepaid Number" action.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Check Prepaid Number", AppConfig.language, AppConfig.deviceModel, number);
    }
}
