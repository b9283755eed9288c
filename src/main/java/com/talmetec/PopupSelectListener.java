/*
 * Applies the choice in a picker for whichever screen built this listener. On the top-up screen it
 * writes the amount label to the amount button of the page shown and keeps the amount code. On the
 * queue ticket screen the mode picks whether a shop or a ticket type is set. Both paths close the
 * picker afterwards.
 */
package com.talmetec;

import android.view.View;

/**
 * A picker's OK. Top-up screen: the amount chosen goes on the amount button of the page shown and
 * its code is kept. Queue ticket screen: the shop or ticket type chosen goes on its button.
 */
final class PopupSelectListener implements View.OnClickListener {
    /**
     * Exactly one of these two fields is non-null, set by the constructor that was used. onClick
     * tells the screens apart by which one it is.
     */
    private final MyServicesActivity servicesActivity;
    private final QTicketActivity ticketActivity;

    PopupSelectListener(MyServicesActivity activity) {
        this.servicesActivity = activity;
        this.ticketActivity = null;
    }

    PopupSelectListener(QTicketActivity activity) {
        this.servicesActivity = null;
        this.ticketActivity = activity;
    }

    public void onClick(View view) {
        if (servicesActivity != null) {
            selectAmount(servicesActivity);
        } else {
            selectTicketChoice(ticketActivity);
        }
    }

    private static void selectAmount(MyServicesActivity activity) {
        if (activity.inlinePopup == null) {
            return;
        }
        // The label is shown to the user, and the value is the code kept for sending.
        String label = activity.inlinePopup.getSelectedLabel(0);
        Object code = activity.inlinePopup.getSelectedValue(0);
        // With no label selected, nothing is written, but the picker below still closes.
        if (label != null) {
            // The page is worked out from the flipper. If the postpaid top-up page is shown, the
            // postpaid button gets the label; otherwise the prepaid button does.
            boolean postpaid = activity.pager.flipper.getDisplayedChild() == activity.postpaidTopupPage;
            (postpaid ? activity.postpaidAmountButton : activity.prepaidAmountButton).setText(label);
            // String.valueOf turns a null code into the text "null" and not into null.
            activity.pendingValue = String.valueOf(code);
        }
        PopupCloseListener.closeAmountPopup(activity);
    }

    private static void selectTicketChoice(QTicketActivity activity) {
        // Mode 0 is the shop wheel and mode 1 the ticket type wheel. The popup for the mode must
        // exist, or nothing is set.
        if (activity.takeMode == 0 && activity.takeShopPopup != null) {
            String label = activity.takeShopPopup.getSelectedLabel(0);
            if (label != null) {
                activity.shopIdFilter = String.valueOf(activity.takeShopPopup.getSelectedValue(0));
                activity.selectShopButton.setText(label);
                // Choosing a shop clears the ticket type and its description and resets the ticket
                // button, so a type picked for the old shop is not kept.
                activity.typeFilter = "";
                activity.descFilter = "";
                activity.selectTicketButton.setText(R.string.qticket_select_ticket);
            }
        } else if (activity.takeMode == 1 && activity.takeTicketPopup != null) {
            String label = activity.takeTicketPopup.getSelectedLabel(0);
            if (label != null) {
                activity.typeFilter = String.valueOf(activity.takeTicketPopup.getSelectedValue(0));
                // The type's label also serves as its description filter.
                activity.descFilter = label;
                activity.selectTicketButton.setText(label);
            }
        }
        // The popups are hidden on every path, even when nothing was chosen.
        activity.hidePopups();
    }
}
