package com.talmetec;

import android.view.View;

/** The Macau Pass payments button: the Macau Pass transactions. */
final class MpTransTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpTransTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.showMpTransHistory(activity);
    }
}
