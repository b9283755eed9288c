/*
 * Click handler for the roaming tips button: each click passes the held activity to
 * ServEnqActivity.showTips.
 */
package com.talmetec;

import android.view.View;

/** The roaming data tips. */
final class ServEnqRoamTipsClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqRoamTipsClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ServEnqActivity.showTips(activity);
    }
}
