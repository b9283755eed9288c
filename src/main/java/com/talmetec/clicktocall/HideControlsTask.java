/*
 * Runnable that removes the call screen's controls layout from view, so that it takes no space.
 */
package com.talmetec.clicktocall;

import android.view.View;

/** Hides the call controls over the video. */
final class HideControlsTask implements Runnable {
    private final InCallActivity activity;

    HideControlsTask(InCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Skipped while the screen has no controls layout.
        if (activity.controlsLayout != null) {
            activity.controlsLayout.setVisibility(View.GONE);
        }
    }
}
