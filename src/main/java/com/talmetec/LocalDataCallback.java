/*
 * Handles the reply to a daily local data request by parsing it into a DailyUsageInfo and handing
 * it to MyServicesActivity to display.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.DailyUsageInfo;

/** The local data used day by day: shown on its page. */
final class LocalDataCallback implements TaskCallback {
    private final MyServicesActivity activity;

    LocalDataCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        DailyUsageInfo request = new DailyUsageInfo();
        // A reply that cannot be parsed gets the generic status toast 999. A parsed reply that
        // reports failure shows the server's own message instead.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        MyServicesActivity.showLocalDataUsage(activity, request);
    }
}
