/*
 * Closes the page picker popup of the magazine screen.
 */
package com.talmetec;

import android.view.View;

/** The page picker's cancel: it closes. */
final class CloseClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    CloseClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // The null check makes a second tap do nothing. The popup is hidden, taken out of the page
        // layout and its reference cleared, so the next tap finds null.
        if (activity.popupView != null) {
            activity.popupView.setPopupVisibility(View.GONE);
            activity.pageLayout.removeView(activity.popupView);
            activity.popupView = null;
        }
    }
}
