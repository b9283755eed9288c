package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.ThresholdRequest;

/** The usage alert set now: its form, with the free units and the two alert levels. */
final class ThresholdQueryCallback implements TaskCallback {
    private final MyServicesActivity activity;

    ThresholdQueryCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ThresholdRequest request = new ThresholdRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        UsageThresholdTabClickListener.showThresholdForm(activity, request);
    }
}
