/*
 * Opens tab 6 from the home menu through HomeTabs.open, with its last flag set to false.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Wi-Fi (tab 6). */
final class WifiClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    WifiClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 6, false);
    }
}
