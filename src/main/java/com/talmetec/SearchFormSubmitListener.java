package com.talmetec;

import android.view.View;

/** The OK of a search form or picker: the region and category search, the search near by (the range in the form's digits), or the appointment field picked. */
final class SearchFormSubmitListener implements View.OnClickListener {
    private final OfferActivity activity;

    SearchFormSubmitListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        String page = activity.pageFrame.pages.getCurrentTag();
        if (activity.popupSearchForm != null && "Appointment_form".equals(page)) {
            AppointmentTypeClickListener.choose(activity, activity.popupSearchForm.getSelectedLabel(0),
                    String.valueOf(activity.popupSearchForm.getSelectedValue(0)));
            OfferActivity.closePopupSearchForm(activity);
        } else if ("Hottest_Merchant_AdvancedSch".equals(page)) {
            OfferActivity.submitAdvancedSearch(activity);
        } else if ("Hottest_Merchant_NearBy".equals(page)) {
            int range = 0;
            for (int wheel = 0; wheel < 4; wheel++) {
                Object digit = activity.nearbySearchForm.getSelectedValue(wheel);
                range = range * 10 + (digit instanceof Integer ? ((Integer) digit).intValue() : 0);
            }
            OfferActivity.searchNearby(activity, activity.getCurrentLocation(), range);
        }
    }
}
