/*
 * Keeps the shop label in step with the shop wheel by looking up the wheel's new index in the
 * activity's shopNames array.
 */
package com.talmetec;

import com.talmetec.wheel.WheelChangeListener;
import com.talmetec.wheel.WheelView;

/** The shop wheel turned: the shop shown follows it. */
final class LocationWheelListener implements WheelChangeListener {
    private final LoyaltyActivity activity;

    LocationWheelListener(LoyaltyActivity activity) {
        this.activity = activity;
    }

    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // An index past the end is ignored and the label keeps its last shop, e.g. index 5 with
        // four names.
        if (newValue < activity.shopNames.length) {
            activity.redeemLocView.setText(activity.shopNames[newValue]);
        }
    }
}
