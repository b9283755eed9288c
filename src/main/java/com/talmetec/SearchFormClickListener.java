package com.talmetec;

import android.view.View;

/** The cancel of a search form or picker: the picker closes, or the form's page is left. */
final class SearchFormClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    SearchFormClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.popupSearchForm != null) {
            OfferActivity.closePopupSearchForm(activity);
        } else {
            activity.onBackPressed();
        }
    }
}
