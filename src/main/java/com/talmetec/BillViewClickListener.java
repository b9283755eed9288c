/*
 * Requests the image of the bill the activity currently holds, tagged "View Bill", with
 * imageCallback handling the reply.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.ImageRequest;

/** The bill page's header button: the image (a PDF) of the bill shown is downloaded. */
final class BillViewClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    BillViewClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The account number comes from the last bill BillCallback stored. When no bill is held,
        // the request still goes out, with no account number.
        String account = activity.billInfo == null ? "" : activity.billInfo.getAccount().getAccountNo();
        ServiceTask task = new ServiceTask(new ImageRequest(2));
        task.setCallback(activity.imageCallback);
        task.setProgressDialog(activity.progressDialog);
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "View Bill", AppConfig.language, AppConfig.deviceModel, account);
    }
}
