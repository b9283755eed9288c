package com.talmetec;

import android.view.View;

/** The coupon page's use button: with the PIN typed where one is needed, the coupon is used. */
final class CupnButtonListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    CupnButtonListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        if (activity.mechtInputRow.getVisibility() == View.VISIBLE && activity.cupnPinInput.getText().length() == 0) {
            MainActivity.showToast(activity.getResources().getString(R.string.msg_bonus_pin_empty));
            activity.cupnPinInput.requestFocus();
            return;
        }
        LoyaltyActivity.confirmCouponUse(activity);
    }
}
