/*
 * Switches the service page to its apply tab: the details layout is shown, the history layout
 * hidden, and the two tabs swap their selected state and text colours.
 */
package com.talmetec;

import android.view.View;

/** The service page's apply tab: the service's details and the apply button. */
final class ApplyTabClickListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    ApplyTabClickListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.detailInfoLayout.setVisibility(View.VISIBLE);
        activity.historyLayout.setVisibility(View.GONE);
        activity.applyTab.setSelected(true);
        activity.historyTab.setSelected(false);
        // Opaque white marks the selected tab's text and opaque black the other tab's.
        activity.applyTabText.setTextColor(0xFFFFFFFF);
        activity.historyTabText.setTextColor(0xFF000000);
    }
}
