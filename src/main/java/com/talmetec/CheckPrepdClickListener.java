/*
 * Checks the prepaid number typed twice on the top-up page, then hides the keyboard and remembers
 * the number. It then asks the server about it, with the answer going to the activity's prepaid
 * callback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.PrepaidInfo;
import com.talmetec.common.ServiceTask;

/** The prepaid top-up page's check: the number typed twice the same, of 8 digits, is checked with the server. */
final class CheckPrepdClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    CheckPrepdClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String number = activity.topUpTargetInput.getText().toString().trim();
        String again = activity.topUpTargetSndInput.getText().toString().trim();
        // Both fields are trimmed first, so " 12345678 " and "12345678" match. "1234567" fails on
        // length, and "12345678" against "12345679" fails the equality test; all three failures
        // show the same toast and send nothing.
        if (number.length() != 8 || !MyServicesActivity.checkNumeric(number) || !number.equals(again)) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_myserv_prepd_top_up_prepd_number_invalid));
            return;
        }
        MyServicesActivity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        // The checked number is stored on the activity before the request starts, so it is already
        // set by the time the answer is handled.
        activity.reloadServNum = number;
        ServiceTask task = new ServiceTask(new PrepaidInfo());
        task.setCallback(activity.prepaidCallback);
        task.setProgressDialog(activity.progressDialog);
        // The number goes last, after the fixed client details, the session token and the
        // language.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Check Prepaid Number", AppConfig.language, AppConfig.deviceModel, number);
    }
}
