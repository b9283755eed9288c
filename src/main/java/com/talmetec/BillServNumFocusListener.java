package com.talmetec;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;

import com.talmetec.b.ServiceType;

/** The enquiry page's number field: focused, it offers the numbers used before. */
final class BillServNumFocusListener implements View.OnFocusChangeListener {
    private final MyServicesActivity activity;

    BillServNumFocusListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            showHistory(activity, activity.billServNumInput, activity.serviceType);
        }
    }

    /** Offers the numbers of the kind used before, newest first, under the field. */
    static void showHistory(MyServicesActivity activity, AutoCompleteTextView field, ServiceType kind) {
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_dropdown_item_1line,
                activity.queryServNumHistory(kind));
        field.setAdapter(adapter);
        field.setThreshold(1);
        if (adapter.getCount() > 0 && field.getWindowToken() != null) {
            field.showDropDown();
        }
    }
}
