/*
 * Acts as both click listener and callback: a tap sends the alert-explanation request, and this
 * same instance receives the reply and hands the parsed InfoMessage to MyServicesActivity.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.a.InfoMessage;
import com.talmetec.common.ServiceTask;
import com.talmetec.common.TaskCallback;

/** The usage alert's information button: the explanation of the alert is asked for and shown on its page. */
final class ThresholdInfoClickListener implements View.OnClickListener, TaskCallback {
    private final MyServicesActivity activity;

    ThresholdInfoClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new InfoMessage(0));
        task.setCallback(this);
        task.setProgressDialog(activity.progressDialog);
        // Same argument order as the other requests here that start with "Sample Helper"; only the
        // action string differs.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Usage Threshold Info", AppConfig.language, AppConfig.deviceModel);
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        InfoMessage info = new InfoMessage(0);
        // Unlike most callbacks here, a refusal also gets status toast 999 rather than the
        // server's message.
        if (!info.parse(result) || !info.isSuccess()) {
            MainActivity.showStatusToast(999);
            return;
        }
        MyServicesActivity.showThresholdInfo(activity, info);
    }
}
