package com.talmetec;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.TaskCallback;

/** The feedback sent: the server's answer is told, and on success the form is cleared and closed. */
final class FeedbackResultListener implements TaskCallback {
    private final CTMInfoActivity activity;

    FeedbackResultListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ApiRequest request = new ApiRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        MainActivity.showToast(request.getMessage());
        if (request.isSuccess()) {
            activity.nameEdit.setText("");
            activity.emailEdit.setText("");
            activity.messageEdit.setText("");
            activity.layout.reset();
        }
    }
}
