/*
 * Handles the answer to the value-added services list request, which a VasListRequest of type 0
 * parses. An unreadable answer shows the status toast for 999, and a failed one shows the server's
 * message. On success the records are stored in the activity's vasList, and the tab at index 2 is
 * made visible.
 */
package com.talmetec;

import android.view.View;

import com.talmetec.common.TaskCallback;
import com.talmetec.data.request.VasListRequest;

/** The value-added services one may subscribe to: kept, and their tab shown. */
final class VasListCallback implements TaskCallback {
    private final SubscriptionActivity activity;

    VasListCallback(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        VasListRequest request = new VasListRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        activity.vasList = request.getResults();
        // getTab is indexed from zero, so index 2 is the third tab of the bar. The tab is revealed
        // only after a successful answer.
        activity.rootView.tabBar.getTab(2).setVisibility(View.VISIBLE);
    }
}
