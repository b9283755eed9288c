package com.talmetec;

import android.text.Editable;
import android.text.TextWatcher;

/** The customer ID on the postpaid top-up page: kept as typed, without spaces around it. */
final class CustIdWatcher implements TextWatcher {
    private final MyServicesActivity activity;

    CustIdWatcher(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.custId = s.toString().trim();
    }
}
