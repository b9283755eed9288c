/*
 * Resets and opens the take-a-ticket page. The whole step lives in the static showTakePage, which
 * takes the activity as a parameter, and the click only calls it.
 */
package com.talmetec;

import android.view.View;

/** The take-a-ticket button: the ticket page opens with no shop or type chosen. */
final class LayoutTicketClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    LayoutTicketClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        showTakePage(activity);
    }

    static void showTakePage(QTicketActivity activity) {
        activity.hidePopups();
        // Empty filters mean nothing is chosen, and the button labels below are reset to match, so
        // a choice from an earlier visit does not linger.
        activity.shopIdFilter = "";
        activity.typeFilter = "";
        activity.descFilter = "";
        activity.selectShopButton.setText(R.string.qticket_select_shop);
        activity.selectTicketButton.setText(R.string.qticket_select_ticket);
        // INVISIBLE, rather than GONE, hides these rows but keeps their space in the layout.
        activity.selectShopLayout.setVisibility(View.INVISIBLE);
        activity.takeQueueLayout.setVisibility(View.INVISIBLE);
        activity.setTitle(activity.getResources().getString(R.string.qticket_take_title), R.drawable.qticket_take_icon);
        QTicketActivity.qticketLayout.flipper.setDisplayedChild(2);
    }
}
