package com.talmetec;

import android.view.View;

/** The back button: as the device's back key. */
final class LayoutBackClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    LayoutBackClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
