package com.talmetec;

import android.view.View;

/** The balance page's transactions button: the Macau Pass transactions. */
final class MpTransHistClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpTransHistClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.showMpTransHistory(activity);
    }
}
