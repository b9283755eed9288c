package com.talmetec;

import android.view.View;

/** The queue enquiry entry: its page opens and the shops are asked for, to pick one in the panel. */
final class SetupClickListener implements View.OnClickListener {
    private final QTicketActivity activity;

    SetupClickListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.queueRefreshView = QTicketActivity.qticketLayout.queueList;
        activity.queueRefreshView.setOnRefreshListener(activity.queueRefreshListener);
        activity.setTitle(activity.getResources().getString(R.string.qticket_enquiry_title), R.drawable.qticket_check_icon);
        QTicketActivity.qticketLayout.flipper.setDisplayedChild(1);
        activity.takeQueueLayout.setVisibility(View.INVISIBLE);
        activity.selectShopLayout.setVisibility(View.VISIBLE);
        SelectShopClickListener.loadShops(activity);
    }
}
