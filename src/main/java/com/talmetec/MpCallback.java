/*
 * Parses the operator-payment history reply into records and hands them to the shared transaction
 * list. An empty history becomes a placeholder row.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.ReloadRequest;

import java.util.ArrayList;

/** The Macau Pass payments made to the operator: listed under their tab. */
final class MpCallback implements TaskCallback {
    private final MyServicesActivity activity;

    MpCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ReloadRequest request = new ReloadRequest(4);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        ArrayList records = request.getResults();
        // An empty list is replaced by the single placeholder row from TransHistTabClickListener,
        // and the third argument is true only when real records are shown.
        MyServicesActivity.showTransList(activity, records.isEmpty() ? TransHistTabClickListener.emptyRow(activity) : records,
                !records.isEmpty());
    }
}
