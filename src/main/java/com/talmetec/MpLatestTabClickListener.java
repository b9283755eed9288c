/*
 * Marks the latest tab as selected and shows the card's latest transactions, taken from
 * AlroVelActivity.displayRows.
 */
package com.talmetec;

import android.view.View;

/** The transactions page's latest tab: the card's latest transactions as read from the SIM. */
final class MpLatestTabClickListener implements View.OnClickListener {
    private final MyServicesActivity activity;

    MpLatestTabClickListener(MyServicesActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // With first false, each conditional takes its second branch. The latest tab gets the
        // selected box, the operator tab's box is cleared, and the two text colours swap the same
        // way.
        boolean first = false;
        activity.operatorPaymentTab.setBackgroundResource(first ? R.drawable.rect_red_box_selected : 0);
        activity.mpLatestTab.setBackgroundResource(first ? 0 : R.drawable.rect_red_box_selected);
        activity.operatorPaymentTabText.setTextColor(first ? 0xFF47CBFF : 0xFFFFFFFF);
        activity.mpLatestTabText.setTextColor(first ? 0xFFFFFFFF : 0xFF47CBFF);
        MyServicesActivity.showMpLatestTrans(activity, AlroVelActivity.displayRows);
    }
}
