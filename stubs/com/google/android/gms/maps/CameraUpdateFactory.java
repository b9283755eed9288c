// Stand-in for Google Maps Android API v2 (play-services-maps, a Google Play services host): the
// camera changes the app asks for.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((current, map) -> position);
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate((current, map) -> new CameraPosition.Builder(current).target(latLng).build());
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition.Builder(current).target(latLng).zoom(zoom).build());
    }

    /** Centres the box; the zoom is kept (no tiles, so no scale to fit to). */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate((current, map) -> new CameraPosition.Builder(current).target(bounds.getCenter()).build());
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate((current, map) -> new CameraPosition.Builder(current)
                .zoom(Math.min(map.getMaxZoomLevel(), current.zoom + 1)).build());
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((current, map) -> new CameraPosition.Builder(current)
                .zoom(Math.max(map.getMinZoomLevel(), Math.min(map.getMaxZoomLevel(), zoom))).build());
    }
}
