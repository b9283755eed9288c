/*
 * Turns the service page to its history view: the detail layout hides, the history layout shows,
 * and the tab selection and text colours swap. It then requests the history for the current offer
 * code, with the reply sent to vasHistoryCallback.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.ServiceTask;
import com.talmetec.data.request.VasListRequest;

/** The service page's history tab: the customer's requests for it are asked for. */
final class HistoryTabClickListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    HistoryTabClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.detailInfoLayout.setVisibility(View.GONE);
        activity.historyLayout.setVisibility(View.VISIBLE);
        activity.applyTab.setSelected(false);
        activity.historyTab.setSelected(true);
        // Opaque black is for the unselected apply tab, opaque white for the selected history tab.
        activity.applyTabText.setTextColor(0xFF000000);
        activity.historyTabText.setTextColor(0xFFFFFFFF);
        ServiceTask task = new ServiceTask(new VasListRequest(1));
        task.setCallback(activity.vasHistoryCallback);
        task.setProgressDialog(SubscriptionActivity.progressDialog);
        // The seventh value is the activity's offer code, so the history is for the service that
        // is open.
        task.execute(new String[] {"CTM Buddy", AppConfig.userId, "Android", AppConfig.osVersion, AppConfig.deviceModel, AppConfig.deviceId, activity.offerCode, AppConfig.language, AppConfig.sessionId});
    }
}
