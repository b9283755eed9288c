package com.talmetec;

import android.view.View;

import com.talmetec.b.ServiceType;

/** The postpaid top-up page's prepaid number field: focused, it offers the numbers used before. */
final class PrepaidServNumFocusListener implements View.OnFocusChangeListener {
    private final MyServicesActivity activity;

    PrepaidServNumFocusListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            BillServNumFocusListener.showHistory(activity, activity.prepaidServNumInput, ServiceType.MOB_PREPD);
        }
    }
}
