package com.talmetec;

import android.view.View;

/** The panel's confirm: on the enquiry page the chosen shop's queues are asked for; on the ticket page the chosen number is pushed. */
final class ShopPanelConfirmListener implements View.OnClickListener {
    private final QTicketActivity activity;

    ShopPanelConfirmListener(QTicketActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        ShopPanelCancelListener.hidePanel(activity);
        if (QTicketActivity.qticketLayout.flipper.getDisplayedChild() == 3) {
            QTicketActivity.queueNumber = activity.shopPanel.getSelectedValue(0);
            activity.pushNumberView.setText(QTicketActivity.queueNumber);
            QTicketActivity.confirmPush(activity);
            return;
        }
        activity.shopIdFilter = activity.shopPanel.getSelectedValue(0);
        activity.takeQueueLayout.setVisibility(View.VISIBLE);
        activity.queueRefreshView.showRefreshing();
        QTicketActivity.loadQueueStatus(activity);
    }
}
