package com.talmetec;

import android.view.View;

/** A query button: the usage of the kind of number chosen. */
final class QueryClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    QueryClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.queryUsage(activity.serviceType);
    }
}
