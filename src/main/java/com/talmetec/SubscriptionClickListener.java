/*
 * Home menu handler that opens tab 16 through HomeTabs.open, passing false as the third argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Subscription (tab 16). */
final class SubscriptionClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    SubscriptionClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 16, false);
    }
}
