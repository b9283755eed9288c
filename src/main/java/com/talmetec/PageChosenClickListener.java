/*
 * Turns the issue to the page picked in the open page picker, then closes the picker through the
 * shared close listener.
 */
package com.talmetec;

import android.view.View;

/** The page picker's OK: the issue turns to the page chosen. */
final class PageChosenClickListener implements View.OnClickListener {
    private final CheersActivity activity;

    PageChosenClickListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // If no picker is open there is nothing to read, so the press is ignored.
        if (activity.popupView == null) {
            return;
        }
        // The value is the 0-based page index that PageClickListener stored for each label.
        Object page = activity.popupView.getSelectedValue(0);
        if (page instanceof Integer) {
            // Anything that is not an Integer is skipped, so the pager stays where it is.
            activity.pager.setCurrentItem(((Integer) page).intValue());
        }
        // The picker closes whether or not a page was applied.
        activity.closeClickListener.onClick(view);
    }
}
