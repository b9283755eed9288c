package com.talmetec;

import android.view.View;

import com.talmetec.b.a.ReloadRequest;
import com.talmetec.common.ServiceTask;

/** The postpaid top-up page's amount button: the amounts one may buy, in a picker (asked for the first time). */
final class PostpaidAmountClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PostpaidAmountClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.topUpList != null) {
            MyServicesActivity.showAmountPopup(activity);
            return;
        }
        ServiceTask task = new ServiceTask(new ReloadRequest(0));
        task.setCallback(activity.topupCallback);
        task.setProgressDialog(activity.progressDialog);
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "Get Top Up Amount", AppConfig.language, AppConfig.deviceModel);
    }
}
