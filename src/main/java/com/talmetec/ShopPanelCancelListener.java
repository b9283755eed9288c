/*
 * Closes the bottom shop panel. The static hidePanel is also called by the panel's confirm button
 * before it acts.
 */
package com.talmetec;

import android.view.View;

/** The panel's cancel: the panel slides away. */
final class ShopPanelCancelListener implements View.OnClickListener {
    private final QTicketActivity activity;

    ShopPanelCancelListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        hidePanel(activity);
    }

    static void hidePanel(QTicketActivity activity) {
        // Only a visible panel is hidden and animated out, so repeated calls or a missing panel do
        // nothing.
        if (activity.enqueuePanel != null && activity.enqueuePanel.getVisibility() == View.VISIBLE) {
            activity.enqueuePanel.setVisibility(View.INVISIBLE);
            activity.enqueuePanel.startAnimation(activity.pushUpOutAnimation);
        }
    }
}
