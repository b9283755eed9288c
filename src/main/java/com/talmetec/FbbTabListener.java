/*
 * Switches to the fibre page on every click. Until a fibre plan reply has succeeded, it also sends
 * the fibre plan request, whose reply goes to the activity's fbbCallback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.InfoRequest;

/** The fibre broadband tab: the fibre page, its plans asked for the first time. */
final class FbbTabListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    FbbTabListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SubscriptionActivity.showFbbPlanPage(activity);
        // FbbCallback sets dataLoaded on success; until then each click sends another request.
        if (!activity.dataLoaded) {
            InfoRequest request = new InfoRequest(5);
            ServiceTask task = new ServiceTask(request);
            task.setCallback(activity.fbbCallback);
            task.setProgressDialog(SubscriptionActivity.progressDialog);
            // There are nine positional values: the seventh names the plan set asked for, and the
            // last two are the language and the session.
            task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, "Fiber Boardband Plan", AppConfig.language, AppConfig.sessionId});
        }
    }
}
