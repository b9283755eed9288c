/*
 * Requests the club's latest offers on each click, using the activity's progress dialog and
 * latestOffersCallback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.ImageRequest;

/** The latest offers tab: the club's latest offers are asked for. */
final class LatestOffersTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    LatestOffersTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServiceTask task = new ServiceTask(new ImageRequest(0));
        task.setProgressDialog(activity.progressDialog);
        task.setCallback(activity.latestOffersCallback);
        // There are four positional values: the app id, a fixed version string, the club name and
        // the language.
        task.execute(new String[] {AppConfig.appId, "1.8.0", "No.1 Club", AppConfig.language});
    }
}
