package com.talmetec;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/** Each fix of the device's place is kept for the search near by. */
final class OfferLocationListener implements LocationListener {
    private final OfferActivity activity;

    OfferLocationListener(OfferActivity activity) {
        this.activity = activity;
    }

    public void onLocationChanged(Location location) {
        activity.lastLocation = location;
    }

    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    public void onProviderEnabled(String provider) {
    }

    public void onProviderDisabled(String provider) {
    }
}
