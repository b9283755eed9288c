/*
 * Handles the reply to the PTU info request that PtuTabClickListener sends. Only a parsed,
 * successful reply reaches MyServicesActivity.showPtuInfo. Otherwise the status toast for code 999
 * or the server's message is shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.InfoMessage;

/** The PTU explanation: its page. */
final class PtuCallback implements TaskCallback {
    private final MyServicesActivity activity;

    PtuCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // Built with the same argument 1 as the InfoMessage sent in PtuTabClickListener, so the
        // reply is read as that request's answer.
        InfoMessage request = new InfoMessage(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        MyServicesActivity.showPtuInfo(activity, request);
    }
}
