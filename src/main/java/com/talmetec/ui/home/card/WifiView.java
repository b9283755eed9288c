/*
 * Shows a map card that centers on the device's last known location and marks the places from a
 * WifiDistanceResponse. The constructor inflates the card into the given parent and binds its
 * views, and initMap must run next so the MapView is created and the map loads asynchronously into
 * onMapReady. onMapReady stores the map, routes taps to OnLocationReadyClickedListener and calls
 * displayLocation, which picks a location, moves the camera and reports it to
 * LocationReadyListener. The host forwards onResume, pause and destroy to the MapView, and
 * setNearByWifi may only run once the map is ready.
 */
package com.talmetec.ui.home.card;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map card on the home screen. mMap stays null until onMapReady runs, so every method that uses
 * it depends on the map having loaded first.
 */
public class WifiView implements OnMapReadyCallback {

    /**
     * Root of the card; enable, disable and isEnable read and write its visibility. destroy sets
     * it back to null through the unbinder, so those three methods must not run after destroy.
     */
    @BindView(R.id.ll_wifi)
    LinearLayout wifiView;
    /**
     * Used for the application context and the location service; destroy sets it to null.
     */
    private Context context;
    @BindView(R.id.map_view)
    MapView mMapView;
    /**
     * Null until onMapReady; setNearByWifi, displayLocation and getLocationSuccess all dereference
     * it without a check.
     */
    private GoogleMap mMap;
    /**
     * Set only by displayLocation, to either the last passive fix or the fixed fallback
     * coordinates.
     */
    private Location myLocation;
    /**
     * Handle returned by ButterKnife.bind; destroy unbinds it, and a second destroy would throw
     * from the binding's unbind.
     */
    private Unbinder unbinder;

    private final static int zoomLevel = 15;

    public static final int REQUEST_LOCATION = 101;

    private OnLocationReadyClickedListener onLocationReadyClickedListener;
    private LocationReadyListener locationReadyListener;


    public WifiView(Context context, ViewGroup viewGroup) {
        this.context = context;
        // With a non-null root, inflate attaches the card to viewGroup and returns viewGroup
        // itself, so the binding below looks up the ids inside the whole parent.
        View layout = LayoutInflater.from(context).inflate(R.layout.item_home_wifi, viewGroup);
        unbinder = ButterKnife.bind(this, layout);
    }

    public void enable() {
        wifiView.setVisibility(View.VISIBLE);
    }

    public void disable() {
        wifiView.setVisibility(View.GONE);
    }

    public boolean isEnable() {
        return wifiView.getVisibility() == View.VISIBLE;
    }

    public void initMap() {
        // The MapView lifecycle must start with onCreate before getMapAsync; passing null restores
        // no saved state.
        mMapView.onCreate(null);
        try {
            // A failure here is only printed; getMapAsync still runs.
            MapsInitializer.initialize(context.getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onMapReady is called back later with this object, not during this call.
        mMapView.getMapAsync(this);
    }

    public boolean permissionGranted() {
        // Checks the same fine-location permission that displayLocation uses to choose between the
        // real and the fallback location.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * These forwards reach the MapView whether or not the map has loaded yet.
     */
    public void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    public void pause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
    }

    public void destroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Unbinding nulls mMapView and wifiView and removes their click listeners.
        unbinder.unbind();
        context = null;
    }

    public void setOnLocationReadyClickedListener(WifiView.OnLocationReadyClickedListener onLocationReadyClickedListener) {
        this.onLocationReadyClickedListener = onLocationReadyClickedListener;
    }

    public void setLocationReadyListener(WifiView.LocationReadyListener locationReadyListener) {
        this.locationReadyListener = locationReadyListener;
    }

    public void setNearByWifi(WifiDistanceResponse wifiDistanceResponse) {
        // Every marker is removed first, so each call replaces the previous set. An entry with lat
        // "1.5" and lng "2.5" becomes a marker at (1.5, 2.5) titled with its location name; an
        // entry with either coordinate null is skipped, and a non-numeric string makes parseDouble
        // throw NumberFormatException.
        mMap.clear();
        for (WifiDistanceResponse.DistanceListBean distanceListBean : wifiDistanceResponse.getDistanceList()) {
            if (distanceListBean.getLat() != null && distanceListBean.getLng() != null) {
                LatLng latLng = new LatLng(Double.parseDouble(distanceListBean.getLat()), Double.parseDouble(distanceListBean.getLng()));
                mMap.addMarker(new MarkerOptions().position(latLng).title(distanceListBean.getLocationName()));
            }
        }
    }

    /*
     * return user current location
     */
    public Location getCurrentLocation() {
        // Null until the map has loaded and displayLocation has run.
        return myLocation;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // set map event listener
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap anywhere on the map reports the same event as clicking the card; nothing
                // happens if no listener is set.
                if (onLocationReadyClickedListener != null) {
                    onLocationReadyClickedListener.onLocationReadyClicked();
                }
            }
        });

        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        // Panning is turned off so the card keeps its view around the chosen location.
        mMap.getUiSettings().setScrollGesturesEnabled(false);
        // destroy sets context to null; this check keeps a map that finishes loading afterwards
        // from reaching displayLocation with a null context.
        if (context == null) {
            return;
        }
        displayLocation();
    }

    /**
     * Bound to clicks on both the MapView and the card root.
     */
    @OnClick({R.id.map_view, R.id.ll_wifi})
    void onWifiViewClicked() {
        if (onLocationReadyClickedListener != null) {
            onLocationReadyClickedListener.onLocationReadyClicked();
        }
    }

    private void displayLocation() {
        // The my-location layer is turned on only with fine-location permission, since
        // setMyLocationEnabled throws a SecurityException without it.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mMap.setMyLocationEnabled(true);

            try {
                Location location = null;
                LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

                // The passive provider returns whatever fix was last obtained by any provider; no
                // new fix is requested, so the result may be stale or null.
                location = mLocationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                // A null fix, or one whose latitude or longitude prints as exactly "0.0", counts
                // as no fix and is replaced by the fallback coordinates.
                if (location != null && !String.valueOf(location.getLatitude()).equals("0.0") && !String.valueOf(location.getLongitude()).equals("0.0")) {
                    myLocation = location;
                } else {
                    myLocation = new Location("gps");
                    myLocation.setLatitude(22.160535);
                    myLocation.setLongitude(113.556204);
                }
            } catch (Exception e) {
                // Any exception from the location lookup falls back to the same coordinates as a
                // missing fix.
                e.printStackTrace();
                myLocation = new Location("gps");
                myLocation.setLatitude(22.160535);
                myLocation.setLongitude(113.556204);
            }

        } else {
            // Without permission the fallback is used directly. Every path leaves myLocation
            // non-null, so getLocationSuccess always proceeds from here.
            myLocation = new Location("gps");
            myLocation.setLatitude(22.160535);
            myLocation.setLongitude(113.556204);
        }
        getLocationSuccess();
    }

    private void getLocationSuccess() {
        if (myLocation != null) {
            // The camera jumps to zoom 13 at once; the three animations that follow are started in
            // turn, and the last one targets the location at zoom 15, bearing 0 and tilt 40.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 13));
            mMap.animateCamera(CameraUpdateFactory.zoomIn());
            mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);

            CameraPosition cameraPosition = new CameraPosition.Builder()
                    .target(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
                    .zoom(15)
                    .bearing(0)
                    .tilt(40)
                    .build();
            mMap.animateCamera(CameraUpdateFactory
                    .newCameraPosition(cameraPosition));

            // The listener hears about the location only after the camera calls have been issued.
            if (locationReadyListener != null) {
                locationReadyListener.onLocationReady(myLocation);
            }
        }
    }

    public void setViewTouchEvent(NestedScrollView mScrollView) {
    }

    /**
     * Fired by a tap on the map or a click on either bound view.
     */
    public interface OnLocationReadyClickedListener {
        void onLocationReadyClicked();
    }

    /**
     * Receives myLocation, real or fallback, once per displayLocation call.
     */
    public interface LocationReadyListener {
        void onLocationReady(Location location);
    }

    /*
     * location listener that moves the camera to the new location
     */
    private LocationListener locationListener = new LocationListener() {

        @Override
        public void onLocationChanged(Location location) {

            LatLng newLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // newLatLng changes only the camera target and keeps the current zoom, tilt and
            // bearing.
            mMap.moveCamera(CameraUpdateFactory.newLatLng(newLatLng));
        }

        @Override
        public void onProviderDisabled(String provider) {

        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }
    };

}
