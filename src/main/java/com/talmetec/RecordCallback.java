/*
 * Handles the reply to the top-up history request. The reply is parsed as a ReloadRequest of kind
 * 2, and on success the history page is opened and the records are listed. On failure the status
 * toast for code 999 or the server's message is shown.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.ReloadRequest;

import java.util.ArrayList;

/** The customer's top-up transactions: listed. */
final class RecordCallback implements TaskCallback {
    private final MyServicesActivity activity;

    RecordCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ReloadRequest request = new ReloadRequest(2);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ArrayList records = request.getResults();
        // The history page is shown before the list is filled, so the rows go into the page the
        // user now sees.
        TransHistTabClickListener.showHistoryPage(activity);
        // An empty result is replaced by the placeholder row from emptyRow. The last argument is
        // true only when real records are passed.
        MyServicesActivity.showTransList(activity, records.isEmpty() ? TransHistTabClickListener.emptyRow(activity) : records,
                !records.isEmpty());
    }
}
