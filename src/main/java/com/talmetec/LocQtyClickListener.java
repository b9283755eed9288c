package com.talmetec;

import android.view.View;

/** The shop and quantity row: the wheels to pick them slide up. */
final class LocQtyClickListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    LocQtyClickListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.popupPanel.setVisibility(View.VISIBLE);
        activity.popupPanel.startAnimation(activity.pushUpIn);
    }
}
