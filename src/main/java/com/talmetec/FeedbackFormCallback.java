/*
 * Handles the customer detail reply that opens the feedback form. It shows form page 2 with its
 * title, icon and send button, points the header button at the email listener, and fills the phone
 * field.
 */
package com.talmetec;

import com.talmetec.api.ApiRequest;
import com.talmetec.common.TaskCallback;

/** The registered customer's details: the feedback form opens with the number filled in. */
final class FeedbackFormCallback implements TaskCallback {
    private final CTMInfoActivity activity;

    FeedbackFormCallback(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void OnPreExecute() {
    }

    public void OnPostExecute(String result) {
        ApiRequest request = new ApiRequest(2);
        // A reply that does not parse leaves the form closed.
        if (!request.parse(result)) {
            MainActivity.showStatusToast(999);
            return;
        }
        activity.layout.pageFlipper.showPage(2, activity.getResources().getString(R.string.b4_feedback_title),
                R.drawable.b4_talk_to_us_icon, R.string.b4_send);
        MainActivity.setHeaderClickListener(activity.emailClickListener);
        // A refused lookup still opens the form, with an empty number for the user to type in.
        activity.phoneEdit.setText(request.isSuccess() ? request.getField("mobileNo") : "");
    }
}
