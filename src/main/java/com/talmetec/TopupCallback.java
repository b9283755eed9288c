/*
 * Handles the top-up amounts reply: the ReloadRequest's amounts are kept in
 * MyServicesActivity.topUpList and the amount picker opens. Failures end in a toast.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.ReloadRequest;

/** The amounts one may top up with: kept, and offered in the picker. */
final class TopupCallback implements TaskCallback {
    private final MyServicesActivity activity;

    TopupCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ReloadRequest request = new ReloadRequest(0);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // Once this is set, TopupFormAmountClickListener skips the request and opens the picker
        // from this list.
        activity.topUpList = request.getAmounts();
        MyServicesActivity.showAmountPopup(activity);
    }
}
