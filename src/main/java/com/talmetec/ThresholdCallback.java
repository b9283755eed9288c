/*
 * Handles the reply to setting the usage alert: the text is parsed into a ThresholdRequest built
 * with 0, and the server's message is toasted whether the request succeeded or not.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.ThresholdRequest;

/** The usage alert set: the server's answer is told. */
final class ThresholdCallback implements TaskCallback {
    private final MyServicesActivity activity;

    ThresholdCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ThresholdRequest request = new ThresholdRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Success also ends in a plain toast; the activity held here is not touched.
        MainActivity.showToast(request.getMessage());
    }
}
