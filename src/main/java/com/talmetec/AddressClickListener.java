/*
 * Captures one shop's coordinates, merchant name and address when it is built. Each click passes
 * these unchanged to OfferActivity.showMerchantOnMap, so every row needs its own instance.
 */
package com.talmetec;

import android.view.View;

/** A merchant's shop tapped: the shop on the map, with its name and address. */
final class AddressClickListener implements View.OnClickListener {
    private final OfferActivity activity;
    private final double latitude;
    private final double longitude;
    private final String merchantName;
    private final String address;

    AddressClickListener(OfferActivity activity, double latitude, double longitude, String merchantName, String address) {
        this.activity = activity;
        this.latitude = latitude;
        this.longitude = longitude;
        this.merchantName = merchantName;
        this.address = address;
    }

    public void onClick(View view) {
        OfferActivity.showMerchantOnMap(activity, latitude, longitude, merchantName, address);
    }
}
