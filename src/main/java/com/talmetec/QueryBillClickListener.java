package com.talmetec;

import android.view.View;

/** The enquiry page's query button: the bill of the number and document typed. */
final class QueryBillClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    QueryBillClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MyServicesActivity.inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        activity.queryBill(activity.serviceType, 1);
    }
}
