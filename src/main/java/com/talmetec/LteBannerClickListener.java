/*
 * Opens the LTE promotion home tab through HomeTabs.open with index 19 and false as the last
 * argument.
 */
package com.talmetec;

import android.view.View;

/** Home menu: LTE promotion (tab 19). */
final class LteBannerClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    LteBannerClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 19, false);
    }
}
