// Stand-in for Google Maps Android API v2 (play-services-maps, a Google Play services host).
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
