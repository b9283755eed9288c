package com.talmetec;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The prepaid number on the postpaid top-up page: its check button shows once 8 digits are typed. */
final class PrepaidServNumWatcher implements TextWatcher {
    private final MyServicesActivity activity;

    PrepaidServNumWatcher(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    public void afterTextChanged(Editable s) {
        activity.postpaidCheckButton.setVisibility(s.toString().trim().length() == 8 ? View.VISIBLE : View.GONE);
    }
}
