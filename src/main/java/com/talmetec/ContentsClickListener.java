/*
 * The latest-issues tab asks the server for the magazine's issue list. The static loading dialog
 * is shown, and the answer goes to the activity's result listener.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.ImageRequest;

/** The latest issues tab: the magazine's issues are asked for. */
final class ContentsClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    ContentsClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new ImageRequest(3));
        task.setProgressDialog(CheersActivity.loadingDialog);
        task.setCallback(activity.resultListener);
        // Three arguments only: the app id, a fixed version string and the language.
        task.execute(AppConfig.appId, "1.8.0", AppConfig.language);
    }
}
