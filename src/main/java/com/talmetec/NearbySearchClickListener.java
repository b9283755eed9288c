package com.talmetec;

import android.view.View;

/** A merchant list's search button: merchants of the category shown whose names hold the words typed. */
final class NearbySearchClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    NearbySearchClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        MerchantSearchClickListener.search(activity, activity.merchantSearchBox);
    }
}
