/*
 * Hides the service details panel with the push-up-out animation.
 */
package com.talmetec;

import android.view.View;

/** Closes the service details panel. */
final class ServEnqDetailCloseClick implements View.OnClickListener {
    private final ServEnqActivity activity;

    ServEnqDetailCloseClick(ServEnqActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // A panel that is null or already hidden is left alone, so the animation does not replay.
        if (activity.detailPanel != null && activity.detailPanel.getVisibility() == View.VISIBLE) {
            activity.detailPanel.setVisibility(View.INVISIBLE);
            activity.detailPanel.startAnimation(MainActivity.push_up_out);
        }
    }
}
