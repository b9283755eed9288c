/*
 * Handles a tap on the value-added services tab. It first calls SubscriptionActivity.showVasList
 * for this activity, then switches the page container to the page named VAS_Subscription_List.
 */
package com.talmetec;

import android.view.View;

/** The value-added services tab: their list. */
final class VasTabListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    VasTabListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        SubscriptionActivity.showVasList(activity);
        activity.rootView.pages.showPage("VAS_Subscription_List");
    }
}
