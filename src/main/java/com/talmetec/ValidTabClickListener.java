package com.talmetec;

import android.view.View;

/** The appointments page's valid tab: those appointments are asked for. */
final class ValidTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    ValidTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        showTab(activity, "1");
    }

    /** Marks the tab of filter ("1" valid, "0" past) and asks for the appointments. */
    static void showTab(OfferActivity activity, String filter) {
        OfferActivity.validFilter = filter;
        boolean valid = "1".equals(filter);
        activity.validTab.setBackgroundResource(valid ? R.drawable.rect_blue_box_selected : 0);
        activity.expiryTab.setBackgroundResource(valid ? 0 : R.drawable.rect_blue_box_selected);
        activity.validTabText.setTextColor(valid ? -12071937 : -1);
        activity.expiryTabText.setTextColor(valid ? -1 : -12071937);
        activity.validAppointmentCount = 0;
        OfferActivity.loadAppointmentHistory(activity);
    }
}
