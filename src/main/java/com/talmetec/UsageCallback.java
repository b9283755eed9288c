/*
 * Parses the usage reply into a UsageInfo built for activity.serviceType. On success
 * MyServicesActivity shows the details; failures end in a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.UsageInfo;

/** A number's usage: shown on the usage page. */
final class UsageCallback implements TaskCallback {
    private final MyServicesActivity activity;

    UsageCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // UsageTabClickListener sets this type before querying, so parsing follows the same
        // service kind.
        UsageInfo request = new UsageInfo(activity.serviceType);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        activity.showUsageDetails(request);
    }
}
