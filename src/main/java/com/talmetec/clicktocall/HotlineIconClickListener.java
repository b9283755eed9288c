/*
 * Forwards a tap on the hotline icon to the hotline button through performClick, so the same
 * checks and call path run.
 */
package com.talmetec.clicktocall;

import android.view.View;

/** The hotline icon: as the hotline button. */
final class HotlineIconClickListener implements View.OnClickListener {
    private final ClickToCallActivity activity;

    HotlineIconClickListener(ClickToCallActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.hotlineButton.performClick();
    }
}
