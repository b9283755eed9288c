/*
 * Handles the hotline data reply. It first closes the shared progress dialog; a parsed, successful
 * reply's message then becomes the notice text, and any other result shows the load-failure toast.
 */
package com.talmetec;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.TaskCallback;

/** The hotline's opening hours and notice from the server, shown on the hotline page. */
final class HotlineDataCallback implements TaskCallback {
    private final HotlineActivity activity;

    HotlineDataCallback(HotlineActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        // The dialog is static and may be absent or already closed, so both cases are checked.
        if (HotlineActivity.progressDialog != null && HotlineActivity.progressDialog.isShowing()) {
            HotlineActivity.progressDialog.dismiss();
        }
        ApiRequest request = new ApiRequest(0);
        if (request.parse(result) && request.isSuccess()) {
            ((android.widget.TextView) activity.findViewById(R.id.tv_hotline_notice)).setText(request.getMessage());
        } else {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_data_fail_loading));
        }
    }
}
