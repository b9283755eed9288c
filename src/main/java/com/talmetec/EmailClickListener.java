package com.talmetec;

import android.view.View;

/** The header's send button on the feedback form: the form is checked and the feedback sent. */
final class EmailClickListener implements View.OnClickListener {
    private final CTMInfoActivity activity;

    EmailClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        send(activity);
    }

    /** Name and message are needed; the phone must be 8 to 20 digits and the e-mail well formed. */
    static void send(CTMInfoActivity activity) {
        String message = null;
        if (activity.nameEdit.getText().toString().trim().length() == 0
                || activity.messageEdit.getText().toString().trim().length() == 0) {
            message = activity.getResources().getString(R.string.msg_feedback_empty_field);
        } else if (!activity.isValidPhone(activity.phoneEdit.getText().toString())) {
            message = activity.getResources().getString(R.string.msg_invalid_phone_number);
        } else if (!activity.isValidEmail(activity.emailEdit.getText().toString())) {
            message = activity.getResources().getString(R.string.msg_subspn_directsale_incorrect_email);
        }
        if (message != null) {
            MainActivity.showToast(message);
            return;
        }
        activity.submitFeedback();
    }
}
