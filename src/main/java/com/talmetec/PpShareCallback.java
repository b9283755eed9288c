/*
 * Reports the result of a top-up paid from a postpaid account. It parses a ReloadRequest of kind
 * 1; on success it shows the server's message in an alert and clears the form's inputs.
 */
package com.talmetec;

import com.talmetec.common.TaskCallback;
import com.talmetec.b.a.ReloadRequest;

/** The topping-up by a postpaid account done: the server's answer is told. */
final class PpShareCallback implements TaskCallback {
    private final MyServicesActivity activity;

    PpShareCallback(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // The reply is checked in order: one that does not parse shows 999, and one that is not a
        // success shows its message. Neither case clears the form.
        ReloadRequest request = new ReloadRequest(1);
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        if (!request.isSuccess()) {
            MainActivity.showToast(request.getMessage());
            return;
        }
        // The confirmation alert shows the server's success message as its body.
        MainActivity.showAlert(activity.getResources().getString(R.string.popup_top_up_confirmation), request.getMessage());
        // Only the prepaid number and the customer ID are cleared. The postpaid number field keeps
        // its text.
        activity.prepaidServNumInput.getText().clear();
        activity.custIdInput.getText().clear();
    }
}
