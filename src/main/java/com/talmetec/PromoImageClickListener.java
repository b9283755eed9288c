/*
 * Click handler that opens a link fixed when it is built, through MainActivity.openUrl; the
 * activity it holds is not read when it is clicked.
 */
package com.talmetec;

import android.view.View;

/** The promotion's picture: opens its target page. */
final class PromoImageClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    PromoImageClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    private String target;

    PromoImageClickListener(QTicketActivity activity, String target) {
        this(activity);
        this.target = target;
    }

    public void onClick(View view) {
        // With the one-argument constructor, target stays null and a tap does nothing. An empty
        // string is skipped the same way.
        if (target != null && target.length() > 0) {
            MainActivity.openUrl(target);
        }
    }
}
