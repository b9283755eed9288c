package com.talmetec;

import android.view.View;

/** The fibre page's header button: on to the direct sale form. */
final class GotoDirectSaleListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    GotoDirectSaleListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        DirectSaleTabListener.showDirectSale(activity);
    }
}
