/*
 * Handles the reply to a prepaid-number usage request for the my-services screen. The reply is
 * parsed into a PrepaidInfo, and only a parsed, successful reply reaches showPrepaidUsage. An
 * unparseable reply shows the status toast for code 999, and a refused one shows the server's own
 * message.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.PrepaidInfo;

/** The prepaid number typed on the postpaid top-up page: its balance and expiry shown. */
final class PrepaidUsageCallback implements TaskCallback {
    private final MyServicesActivity activity;

    PrepaidUsageCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        PrepaidInfo request = new PrepaidInfo();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        activity.showPrepaidUsage(request);
    }
}
