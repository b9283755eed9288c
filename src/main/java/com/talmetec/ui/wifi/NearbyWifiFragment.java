/*
 * Shows a Google Maps view centred on the device location, or on a fixed fallback point, and marks
 * the Wi-Fi spots the presenter returns near it. onCreateView binds the views, forwards lifecycle
 * calls to the MapView and requests the map. onMapReady then checks location permission and calls
 * showMap or defaultShowMap, which set myLocation and pass it to showCurrentLocation.
 * showCurrentLocation moves the camera and asks the presenter for nearby spots, which come back
 * through showNearbyWifi as markers. mMap, myLocation and mLocationPermissionGranted are shared
 * across these steps, so showMap and showCurrentLocation need onMapReady to have set mMap first.
 */
package com.talmetec.ui.wifi;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talmetec.R;
import com.talmetec.contract.wifi.NearbyWifiContract;
import com.talmetec.model.json.response.WifiDistanceResponse;
import com.talmetec.presenter.wifi.NearbyWifiPresenter;
import com.talmetec.ui.CTMApplication;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;

public class NearbyWifiFragment extends Fragment implements OnMapReadyCallback, NearbyWifiContract.View {

    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 2;

    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Three single-digit pickers, each limited to the range 0 to 9 in initView.
     */
    @BindView(R.id.np_distance_h)
    NumberPicker distanceH;

    @BindView(R.id.np_distance_t)
    NumberPicker distanceT;

    @BindView(R.id.np_distance_s)
    NumberPicker distanceS;


    private GoogleMap mMap;
    Unbinder unbinder;
    /**
     * Set only by showMap, once both location permissions are granted. onMapReady falls back to
     * the default point while it is false.
     */
    private boolean mLocationPermissionGranted = false;
    private NearbyWifiPresenter presenter;
    private ProgressDialog loadingDialog;

    private LocationManager locationManager;
    /**
     * True until the first onResume. That first resume skips showMap because onMapReady handles
     * the first centring.
     */
    private boolean isFirst = true;
    /**
     * The point used for centring and for the nearby query. It comes from the last known passive
     * fix or from the fallback coordinates.
     */
    private Location myLocation;

    @SuppressLint("MissingPermission")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nearby_wifi, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The MapView must receive the fragment's lifecycle calls itself; this call and the
        // overrides below forward each one.
        mMapView.onCreate(savedInstanceState);

        mMapView.onResume();

        try {
            // Initialization failures are only printed, and the map is still requested afterwards.
            MapsInitializer.initialize(getActivity().getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);
        initView();
        presenter = new NearbyWifiPresenter(this, CTMApplication.class.cast(getContext().getApplicationContext()).getCommonElements());
        return view;
    }

    private void initView() {

        setNumberPickerDividerColor(distanceH);
        setNumberPickerDividerColor(distanceT);
        setNumberPickerDividerColor(distanceS);

        distanceH.setMinValue(0);
        distanceT.setMinValue(0);
        distanceS.setMinValue(0);
        distanceH.setValue(1);
        distanceT.setValue(1);
        distanceS.setValue(1);
        // Blocking descendant focus keeps each picker's inner text field from taking focus, so
        // values change only by scrolling and no keyboard opens.
        distanceH.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        distanceT.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        distanceS.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        distanceH.setMaxValue(9);
        distanceT.setMaxValue(9);
        distanceS.setMaxValue(9);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Unbinding nulls mMapView, so once this has run the null check in onDestroy skips a
        // second destroy.
        unbinder.unbind();
    }


    @SuppressLint("MissingPermission")
    @Override
    public void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
        // Later resumes re-check permission, re-register the location updates removed in onPause
        // and re-centre the map.
        if (!isFirst) {
            showMap();
        }
        isFirst = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        if (null != locationManager) {
            // The updates registered in showMap stop while the fragment is paused.
            locationManager.removeUpdates(locationListener);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        if (null != presenter) {
            // Asks the presenter to cancel the request tagged getWifiDistance.
            presenter.cancel("getWifiDistance");
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mMapView != null) {
            mMapView.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mMapView != null) {
            mMapView.onStop();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mMapView != null) {
            mMapView.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Only fine location is checked here, while showMap also needs coarse location. With fine
        // granted but coarse denied, showMap does nothing, the flag stays false and the fallback
        // point is used. A permission event is logged through FirebaseUtils when fine location is
        // granted.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            FirebaseUtils.getInstance().sendPermissionEvent("獲取位置權限", "獲取位置權限");
            showMap();
        } else {
            showLocationHint();
        }
        // Runs only when showMap did not use the device location, so myLocation is set to the
        // default point and the camera is centred there.
        if (!mLocationPermissionGranted) {
            defaultShowMap();
        }
    }

    private void showLocationHint() {
        // The hint has only a confirm button that dismisses it; the location flow carries on
        // without waiting for it.
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(R.string.msg_hint);
        builder.setMessage(getString(R.string.msg_no_location));
        builder.setNegativeButton(R.string.msg_confirm, null);
        AlertDialog alert = builder.create();
        alert.show();
    }

    private void defaultShowMap() {
        // Centres on the fixed fallback point and queries around it. mMap must already be set.
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        myLocation = new Location("gps");
        myLocation.setLatitude(22.160535);
        myLocation.setLongitude(113.556204);
        showCurrentLocation();
    }

    @SuppressLint("MissingPermission")
    private void showMap() {
        // Both fine and coarse location must be granted. Otherwise the method returns without
        // moving the camera or sending a query.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            mLocationPermissionGranted = true;
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);
            try {
                locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
                // GPS updates are requested with a minimum of 2000 ms and 10 m between them. Each
                // fix only recentres the camera through locationListener.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);

                // The starting point is the last fix from the passive provider. A null fix, or one
                // at exactly 0.0 latitude and 0.0 longitude, shows the hint and is then replaced
                // by the fallback point.
                myLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                if (null == myLocation || (String.valueOf(myLocation.getLatitude()).equals("0.0"))
                        && String.valueOf(myLocation.getLongitude()).equals("0.0")) {
                    showLocationHint();
                    myLocation = new Location("gps");
                    myLocation.setLatitude(22.160535);
                    myLocation.setLongitude(113.556204);
                }

            } catch (Exception e) {
                // Any failure while getting the location service or a fix also falls back to the
                // fixed point, this time without the hint.
                e.printStackTrace();
                myLocation = new Location("gps");
                myLocation.setLatitude(22.160535);
                myLocation.setLongitude(113.556204);
            } finally {
                // Runs on every path, so the camera moves and the nearby query is sent even after
                // a fallback.
                showCurrentLocation();
            }
        }
    }

    private void showCurrentLocation() {

        // The instant move to zoom 13 is followed by animations. The last one targets a camera
        // four levels below the map's maximum zoom, turned to bearing 90 and tilted 40 degrees.
        // Example: with a maximum of 21 the final zoom is 17.
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()), 13));
        mMap.animateCamera(CameraUpdateFactory.zoomIn());
        mMap.animateCamera(CameraUpdateFactory.zoomTo(13), 1000, null);

        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(myLocation.getLatitude(), myLocation.getLongitude()))
                .zoom(mMap.getMaxZoomLevel() - 4)
                .bearing(90)
                .tilt(40)
                .build();
        mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

        // Coordinates are sent as decimal strings built by concatenation, with the fixed string
        // 99999 as the third argument. Results arrive in showNearbyWifi or onSearchError.
        presenter.getNearbyWifi(myLocation.getLatitude() + "", myLocation.getLongitude() + "", "99999");

    }

    /**
     * Each new fix only recentres the camera; myLocation and the nearby markers stay as they were.
     */
    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }

        @Override
        public void onProviderEnabled(String provider) {

        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Uses reflection to replace the picker's private mSelectionDivider drawable with a solid
     * marginLine colour. If no field has that name, the picker is left as it is. A failed set is
     * printed and ignored, and the loop stops at the first match.
     */
    private void setNumberPickerDividerColor(NumberPicker number) {

        NumberPicker picker = number;

        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    @SuppressLint("ResourceType")
                    ColorDrawable colorDrawable = new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.marginLine));
                    pf.set(picker, colorDrawable);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public String getResString(int id) {
        return getString(id);
    }


    @Override
    public void setPresenter(NearbyWifiContract.Presenter presenter) {

    }

    @Override
    public void onSearchError(String msg) {
        // The host activity must be a CommonTitleActivity, or this cast throws ClassCastException.
        // The message is shown through that activity.
        CommonTitleActivity.class.cast(getActivity()).showMessage(msg);
    }

    @Override
    public void showNearbyWifi(WifiDistanceResponse wifiDistanceResponse) {
        // Entries with empty lat or lng are skipped. Markers from earlier searches are cleared
        // first.
        mMap.clear();
        for (WifiDistanceResponse.DistanceListBean distanceListBean : wifiDistanceResponse.getDistanceList()) {
            if (!TextUtils.isEmpty(distanceListBean.getLat()) && !TextUtils.isEmpty(distanceListBean.getLng())) {
                // Coordinates arrive as strings and are parsed here. Each marker shows the
                // location name as its title and the address as its snippet.
                LatLng latLng = new LatLng(Double.parseDouble(distanceListBean.getLat()), Double.parseDouble(distanceListBean.getLng()));
                mMap.addMarker(new MarkerOptions().position(latLng).title(distanceListBean.getLocationName()).snippet(distanceListBean.getLocationAddress()));
            }
        }


    }
}
