/*
 * Shows places passed in through the intent as map markers and, where permission allows, the
 * user's own position. onCreate starts the MapView and asks for the map asynchronously. onMapReady
 * keeps the map and either calls showMap or requests fine location, which is answered in
 * onRequestPermissionsResult. A grant runs showMap, which ends by calling showShopLocation to add
 * the markers and move the camera; a refusal shows a hint and calls showShopLocation directly.
 * Lifecycle calls are forwarded to the MapView, and location updates stop in onPause.
 */
package com.talmetec.ui.common;

import android.Manifest;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.model.common.MapMarker;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.List;

public class CommonMapActivity extends CommonTitleActivity implements OnMapReadyCallback {
    public static final String MAP_TITLE = "MAP_TITLE";
    public static final String MAP_MARKER = "MAP_MARKER";
    private static final int ACCESS_FINE_LOCATION_REQUEST_CODE = 1;

    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Null until onMapReady. showMap and showShopLocation use it without a check, so they must
     * only run after the map callback.
     */
    private GoogleMap mMap;
    private List<MapMarker> mapMarkers;
    // 判斷是否第一次顯示地圖：
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_map);
        initMap();
        // Null when the intent has no MAP_MARKER extra; in that case showShopLocation adds nothing
        // and leaves the camera where it is.
        mapMarkers = getIntent().getParcelableArrayListExtra(MAP_MARKER);
    }

    private void initMap(){
        // A null bundle starts the MapView without saved state. It is resumed right away here, and
        // again in this activity's onResume.
        mMapView.onCreate(null);
        mMapView.onResume();

        try {
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);
    }

    @Override
    public void setTitle() {
        titleBar.setText(getIntent().getStringExtra(MAP_TITLE));
    }

    private void showLocationHint(){
        String message = getString(R.string.msg_no_location);
        showMessageDialog(message,null,false);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // A cancelled prompt delivers an empty result array, so the length check sends it to the
        // hint branch just like a denial.
        if (requestCode == ACCESS_FINE_LOCATION_REQUEST_CODE
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            showMap();
        } else {
            // show hint
            showLocationHint();
            showShopLocation();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        UiSettings settings = mMap.getUiSettings();
        settings.setMyLocationButtonEnabled(true);

        // The request is made whenever the permission is missing. A denial shows the hint and
        // markers through onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)){
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ACCESS_FINE_LOCATION_REQUEST_CODE);
            }else{
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                        ACCESS_FINE_LOCATION_REQUEST_CODE);
            }
        } else {
            showMap();
        }
    }

    // Google Map
    private LocationManager locationManager;

    /**
     * Enables the my-location layer, checks the last known fix, subscribes to updates and then
     * places the markers. It returns before placing markers when no LocationManager is available,
     * but still places them when neither location permission is held.
     */
    private void showMap(){
        // 顯示位置：
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        // Either fine or coarse permission is enough to go on; the denial message appears only
        // when both are missing.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            showMessage(getString(R.string.msg_permission_denied));
        } else{
            // After this, location updates are requested at most every 2000 ms or 10 m of movement.
            // onPause removes them.
            mMap.setMyLocationEnabled(true);
            // The passive provider returns the last fix any source obtained without starting a new
            // lookup, and it may return null.
            Location location = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // 判斷最後位置是否有效，無效則顯示提示：
            if (location != null &&
                    !String.valueOf(location.getLatitude()).equals("0.0") &&
                    !String.valueOf(location.getLongitude()).equals("0.0")) {
                LatLng mLocation = new LatLng(location.getLatitude(), location.getLongitude());
            } else {
                // Reached for a null fix, or for one whose latitude or longitude prints as "0.0".
                // For example, a fix at latitude 0.0, longitude 114.2 still shows the no-location
                // hint.
                showLocationHint();
            }
            // 監聽位置變化：
            String provider = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
            // GPS is chosen when fine permission is held; with only coarse permission, the network
            // provider is used.
            locationManager.requestLocationUpdates(provider, 2000, 10, locationListener);
        }
        showShopLocation();
    }

    private void showShopLocation(){
        // A null or empty list does nothing. Each marker's position also goes into the bounds
        // builder that the camera uses below.
        if(mapMarkers != null && mapMarkers.size() > 0){
            LatLngBounds.Builder builder = new LatLngBounds.Builder();
            for(MapMarker mapMarker:mapMarkers){
                mMap.addMarker(new MarkerOptions()
                        .position(mapMarker.getPosition())
                        .title(mapMarker.getName())
                        .snippet(mapMarker.getSnippet()));

                builder.include(mapMarker.getPosition());
            }

            // A single marker gets a fixed camera centred on it, at zoom 17, bearing 90 degrees
            // and tilt 40 degrees. Two or more markers are framed together by their bounds.
            if(mapMarkers.size()==1){
                //建立地圖攝影機的位置物件
                CameraPosition cameraPosition=
                        new CameraPosition.Builder()
                                .target(new LatLng(mapMarkers.get(0).getPosition().latitude, mapMarkers.get(0).getPosition().longitude))
                                .zoom(17)
                                .bearing(90)
                                .tilt(40)
                                .build();
                //使用動畫的方式移動地圖
                mMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }else{
                // Zero padding fits the bounds to the map's edges, so the outermost markers can
                // sit on the border.
                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(builder.build(), 0);
                mMap.animateCamera(cu);
            }
        }
    }

    private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {

        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    @Override
    public void onLowMemory() {
        super.onLowMemory();

        // The view binding's unbind sets mMapView to null, so each call forwarded to the MapView
        // checks for null first.
        if (mMapView != null) {
            mMapView.onLowMemory();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 重新顯示地圖與按鈕：
        if (!isFirst) {
            // The first start is skipped because onMapReady shows the map then. On later starts,
            // for example after returning from another screen, showMap subscribes again to the
            // updates that onPause removed.
            showMap();
        }
        isFirst = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mMapView != null) {
            mMapView.onPause();
        }
        // 停止監聽位置變化：
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onDestroy() {
        // 關閉相關Map設定：
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
