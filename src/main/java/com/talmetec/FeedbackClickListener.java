package com.talmetec;

import android.view.View;

/** The feedback button: the form is bound and opens (with the registered number when there is one). */
final class FeedbackClickListener implements View.OnClickListener {
    private final CTMInfoActivity activity;

    FeedbackClickListener(CTMInfoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.initFeedbackForm();
        activity.sendFeedback();
    }
}
