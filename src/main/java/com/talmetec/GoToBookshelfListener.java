/*
 * This dialog button moves to the bookshelf by clicking the layout's first tab, so that tab's own
 * click handling runs.
 */
package com.talmetec;

import android.content.DialogInterface;

/** On to the bookshelf. */
final class GoToBookshelfListener implements DialogInterface.OnClickListener {
    private final CheersActivity activity;

    GoToBookshelfListener(CheersActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.layout.tabs.getTab(0).performClick();
    }
}
