package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The postpaid top-up page's postpaid number field: tapped, it offers the numbers used before. */
final class PostpaidServNumClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    PostpaidServNumClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        BillServNumFocusListener.showHistory(activity, activity.postpaidServNumInput, ServiceType.MOB_PSTPD);
    }
}
