package com.talmetec;

import android.view.View;

/** The top-up form's request: the inputs are checked and the top-up confirmed. */
final class RequestTopupClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    RequestTopupClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.confirmReloadByMp(activity, view);
    }
}
