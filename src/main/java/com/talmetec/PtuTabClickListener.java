/*
 * Click handler that sends the PTU info request. The reply goes to the activity's ptuCallback (a
 * PtuCallback), and the activity's progress dialog is shown while it runs.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.a.InfoMessage;
import com.talmetec.common.ServiceTask;

/** The PTU button: its explanation is asked for. */
final class PtuTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PtuTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new InfoMessage(1));
        task.setCallback(activity.ptuCallback);
        task.setProgressDialog(activity.progressDialog);
        // Nine arguments are sent in a fixed order: the literal name, app id, platform, device id,
        // session token, OS version, the "PTU Info" action, language and device model.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "PTU Info", AppConfig.language, AppConfig.deviceModel);
    }
}
