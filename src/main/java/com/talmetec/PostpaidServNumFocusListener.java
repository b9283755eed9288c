package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The postpaid top-up page's postpaid number field: focused, it offers the numbers used before. */
final class PostpaidServNumFocusListener implements View.OnFocusChangeListener {
    private final MyServicesActivity activity;

    PostpaidServNumFocusListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BillServNumFocusListener.showHistory(activity, activity.postpaidServNumInput, ServiceType.MOB_PSTPD);
        }
    }
}
