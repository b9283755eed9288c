/*
 * Opens the details of a tapped nearby merchant directly from the list item, without a server
 * request.
 */
package com.talmetec;

import android.view.View;
import android.widget.AdapterView;

import com.talmetec.model.Merchant;

/** A merchant near by tapped: its details. */
final class NearbyItemClickListener implements AdapterView.OnItemClickListener {
    private final OfferActivity activity;

    NearbyItemClickListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The nearby list's items are Merchant objects already, which the cast relies on.
        OfferActivity.showMerchantDetails(activity, (Merchant) parent.getItemAtPosition(position));
    }
}
