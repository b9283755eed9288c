/*
 * Parses a bill reply for the activity's current service type. On success it stores the bill on
 * the activity and redraws the bill view; otherwise it shows the generic status toast or the
 * server's message.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.BillInfo;

/** A bill asked for: shown on the bill page. */
final class BillCallback implements TaskCallback {
    private final MyServicesActivity activity;

    BillCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        BillInfo request = new BillInfo(activity.serviceType, 1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // BillViewClickListener reads this field for the account number, so a failed reply leaves
        // the previous bill in place.
        activity.billInfo = request;
        activity.refreshBillView();
    }
}
