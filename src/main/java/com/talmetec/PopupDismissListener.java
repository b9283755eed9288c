package com.talmetec;

import android.view.View;

/** The picker's cancel: it closes, the choice unchanged. */
final class PopupDismissListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    PopupDismissListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.dismissPopup();
    }
}
