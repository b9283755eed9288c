/*
 * Requests the latest bill image on each click, using the activity's progress dialog and
 * imageCallback, which saves the returned PDF.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.ImageRequest;

/** The image bill button: the latest bill's image (a PDF) is downloaded. */
final class ImageBillTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    ImageBillTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new ImageRequest(2));
        task.setCallback(activity.imageCallback);
        task.setProgressDialog(activity.progressDialog);
        // There are nine positional values: the seventh names the bill service and the eighth is
        // the language.
        task.execute("Sample Helper", AppConfig.appId, "Android", AppConfig.deviceId, AppConfig.sessionToken, AppConfig.osVersion, "My Image Bill", AppConfig.language, AppConfig.deviceModel);
    }
}
