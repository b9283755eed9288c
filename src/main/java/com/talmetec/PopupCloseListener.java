package com.talmetec;

import android.view.View;

/** A picker's cancel: it closes with nothing chosen (top-up amounts, queue shops and ticket types). */
final class PopupCloseListener implements View.OnClickListener {
    private final MyServicesActivity servicesActivity;
    private final QTicketActivity ticketActivity;

    PopupCloseListener(MyServicesActivity activity) {
        this.servicesActivity = activity;
        this.ticketActivity = null;
    }

    PopupCloseListener(QTicketActivity activity) {
        this.servicesActivity = null;
        this.ticketActivity = activity;
    }

    public void onClick(View view) {
        if (servicesActivity != null) {
            closeAmountPopup(servicesActivity);
        } else {
            ticketActivity.hidePopups();
        }
    }

    /** Takes the amount picker off the page it is on. */
    static void closeAmountPopup(MyServicesActivity activity) {
        if (activity.inlinePopup == null) {
            return;
        }
        activity.inlinePopup.setPopupVisibility(View.GONE);
        if (activity.inlinePopup.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) activity.inlinePopup.getParent()).removeView(activity.inlinePopup);
        }
        MyServicesActivity.clearInlinePopup(activity);
    }
}
