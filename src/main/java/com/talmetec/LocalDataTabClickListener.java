/*
 * Sends the daily local data request in the background, with the activity's shared callback taking
 * the reply and its shared progress dialog shown meanwhile.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.b.DailyUsageInfo;
import com.talmetec.common.ServiceTask;

/** The local data button: the data used day by day is asked for. */
final class LocalDataTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    LocalDataTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new DailyUsageInfo());
        task.setCallback(activity.localDataCallback);
        task.setProgressDialog(activity.progressDialog);
        // Nine positional strings go in, three of them literals and the rest from AppConfig, so
        // keep their order when adding a value.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Total Local Data Usage", AppConfig.language, AppConfig.deviceModel);
    }
}
