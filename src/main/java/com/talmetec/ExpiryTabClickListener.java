package com.talmetec;

import android.view.View;

/** The appointments page's past tab: those appointments are asked for. */
final class ExpiryTabClickListener implements View.OnClickListener {
    private final OfferActivity activity;

    ExpiryTabClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ValidTabClickListener.showTab(activity, "0");
    }
}
