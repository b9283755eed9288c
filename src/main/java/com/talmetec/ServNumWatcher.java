package com.talmetec;

import android.text.Editable;
import android.text.TextWatcher;

import com.talmetec.b.ServiceType;

/** The enquiry page's number: once complete (8 digits for mobile and fixed lines), the document field is next. */
final class ServNumWatcher implements TextWatcher {
    private final MyServicesActivity activity;

    ServNumWatcher(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        if (activity.serviceType != ServiceType.INTERNET && s.length() == 8 && activity.billIdInput != null) {
            activity.billIdInput.requestFocus();
        }
    }
}
