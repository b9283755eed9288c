/*
 * Applies the choice on the two picker wheels. The current item of wheel 0 indexes the shop arrays
 * and the current item of wheel 1 indexes quantityOptions. The chosen code and quantity are stored
 * on the activity and shown in the redeem views, and then the panel is hidden.
 */
package com.talmetec;

import android.view.View;

/** The wheels' done: the shop and quantity on them are taken, and the wheels slide away. */
final class WheelDoneListener implements View.OnClickListener {
    private final LoyaltyActivity activity;

    WheelDoneListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With no wheels, nothing is read, but the panel is still hidden below.
        if (activity.wheels != null) {
            int shop = activity.wheels[0].getCurrentItem();
            int quantity = activity.wheels[1].getCurrentItem();
            // A shop position at or past shopCodes.length is skipped, leaving the location and its
            // label as they were. For example, position 4 with 4 codes is skipped.
            if (shop < activity.shopCodes.length) {
                activity.lastLocation = activity.shopCodes[shop];
                activity.redeemLocView.setText(activity.shopNames[shop]);
            }
            activity.lastQuantity = activity.quantityOptions[quantity];
            activity.redeemQtyView.setText(activity.lastQuantity);
        }
        WheelCancelListener.hide(activity);
    }
}
