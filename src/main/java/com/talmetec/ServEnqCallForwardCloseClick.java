/*
 * Hides the call forwarding panel with the push-up-out animation.
 */
package com.talmetec;

import android.view.View;

/** Closes the call forwarding panel. */
final class ServEnqCallForwardCloseClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqCallForwardCloseClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A panel that is null or already hidden is left alone, so repeated taps do not replay the
        // animation.
        if (activity.secondaryPanel != null && activity.secondaryPanel.getVisibility() == View.VISIBLE) {
            activity.secondaryPanel.setVisibility(View.INVISIBLE);
            activity.secondaryPanel.startAnimation(MainActivity.push_up_out);
        }
    }
}
