/*
 * Wheel listener that copies the chosen entry of the activity's quantityOptions into
 * redeemQtyView.
 */
package com.talmetec;

import com.talmetec.wheel.WheelChangeListener;
import com.talmetec.wheel.WheelView;

/** The quantity wheel turned: the quantity shown follows it. */
final class QuantityWheelListener implements WheelChangeListener {
    private final LoyaltyActivity activity;

    QuantityWheelListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // newValue indexes quantityOptions directly, so the wheel's positions must match that
        // array one for one.
        activity.redeemQtyView.setText(activity.quantityOptions[newValue]);
    }
}
