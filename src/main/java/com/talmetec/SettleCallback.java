package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.SettleBillRequest;

/** The outcome of a bill paid with Macau Pass, reported: the outcome and the server's answer are told. */
final class SettleCallback implements TaskCallback {
    private final MyServicesActivity activity;

    SettleCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        SettleBillRequest request = new SettleBillRequest();
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        MainActivity.showAlert(activity.resultMessage, request.getMessage());
    }
}
