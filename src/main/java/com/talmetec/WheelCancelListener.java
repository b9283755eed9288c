package com.talmetec;

import android.view.View;

/** The wheels' cancel: they slide away, the shop and quantity unchanged. */
final class WheelCancelListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    WheelCancelListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        hide(activity);
    }

    static void hide(LoyaltyActivity activity) {
        activity.popupPanel.setVisibility(View.INVISIBLE);
        activity.popupPanel.startAnimation(activity.pushUpOut);
    }
}
