/*
 * Opens the direct sale page on the activity's page container. The page is inflated and registered
 * on first use, then reused; each visit also resets the form through
 * SubscriptionActivity.initDirectSaleForm.
 */
package com.talmetec;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/** The direct sale tab: the form's page, emptied and with its offers asked for. */
final class DirectSaleTabListener implements View.OnClickListener {
    private final SubscriptionActivity activity;

    DirectSaleTabListener(SubscriptionActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        showDirectSale(activity);
    }

    static void showDirectSale(SubscriptionActivity activity) {
        // A null header marks that the page was never built. Building happens once, and later taps
        // only switch to it.
        if (activity.directSaleHeader == null) {
            activity.directSaleLayout = (RelativeLayout) LayoutInflater.from(activity.getBaseContext())
                    .inflate(R.layout.subspn_direct_sale_layout, null);
            // The key "Direct_Sale" must match the one passed to showPage below.
            activity.directSaleHeader = activity.rootView.pages.addPage(activity.directSaleLayout, "Direct_Sale");
            activity.directSaleHeader.setTitle(activity.getResources().getString(R.string.subspn_directsale_title));
            activity.directSaleHeader.setIcon(R.drawable.subspn_direct_sale_nav);
        }
        activity.rootView.pages.showPage("Direct_Sale");
        // The form is reset on every visit, including returns to an existing page.
        SubscriptionActivity.initDirectSaleForm(activity);
    }
}
