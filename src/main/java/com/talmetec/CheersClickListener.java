/*
 * A home-menu button that calls HomeTabs.open with tab 17 and false as the third argument; it
 * keeps no state of its own.
 */
package com.talmetec;

import android.view.View;

/** Home menu: Cheers magazine (tab 17). */
final class CheersClickListener implements View.OnClickListener {
    private final HomeActivity activity;

    CheersClickListener(HomeActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        HomeTabs.open(activity, 17, false);
    }
}
