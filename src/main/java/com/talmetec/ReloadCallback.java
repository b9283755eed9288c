package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.ReloadRequest;

/** The outcome of a top-up paid with Macau Pass, reported: the outcome and the server's answer are told. */
final class ReloadCallback implements TaskCallback {
    private final MyServicesActivity activity;

    ReloadCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ReloadRequest request = new ReloadRequest(3);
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
