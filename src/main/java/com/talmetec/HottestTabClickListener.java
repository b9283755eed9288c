package com.talmetec;

import android.view.View;

/** The hottest offers tab: its menu (search by category, by region and category, near by). */
final class HottestTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    HottestTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        OfferActivity.showHottestMain(activity);
    }
}
