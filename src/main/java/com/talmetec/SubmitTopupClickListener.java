package com.talmetec;

import android.view.View;

/** The postpaid top-up page's submit: the inputs are checked and the top-up confirmed. */
final class SubmitTopupClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    SubmitTopupClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.confirmPpShareTopup(activity, view);
    }
}
