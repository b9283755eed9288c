/*
 * Shows a map and marks the user's position on it. onCreate starts the MapView and asks for the
 * map asynchronously. onMapReady only checks whether fine location is already granted, never
 * requesting it, and when it is, turns on the my-location layer, registers GPS updates and marks
 * the last passive fix. The listener marks each new fix, onResume re-registers it and onPause
 * removes it, while the other lifecycle methods are forwarded to the MapView.
 */
package com.talmetec.ui.service;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.talmetec.R;
import com.talmetec.ui.common.CommonTitleActivity;
import com.talmetec.utils.FirebaseUtils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

public class NearbyVendingActivity extends CommonTitleActivity implements OnMapReadyCallback {
    /**
     * Null until onMapReady; the location listener is registered only after this is set.
     */
    private GoogleMap mMap;
    @BindView(R.id.map_view)
    MapView mMapView;

    /**
     * Set only when the permission already held when the map became ready; onResume then
     * re-registers updates.
     */
    private boolean mLocationPermissionGranted = false;
    private LocationManager locationManager;

    /**
     * Each fix adds another marker, leaving earlier ones in place, and centers the camera without
     * changing the zoom.
     */
    private final LocationListener locationListener = new LocationListener() {
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onLocationChanged(Location location) {
            LatLng currentLocation = new LatLng(location.getLatitude(), location.getLongitude());
            mMap.addMarker(new MarkerOptions().position(currentLocation).title("Current Position"));
            mMap.moveCamera(CameraUpdateFactory.newLatLng(currentLocation));
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nearby_vending);
        mMapView.onCreate(savedInstanceState);
        mMapView.onResume();

        try {
            // A failure to initialize the maps library is only printed, and the map is still
            // requested.
            MapsInitializer.initialize(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }

        mMapView.getMapAsync(this);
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
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		if (mMapView != null) {
			mMapView.onSaveInstanceState(outState);
		}
	}

    @Override
    public void setTitle() {
        titleBar.setText(getString(R.string.title_check_near_vending));
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // Without this permission the map loads but shows no position.
        int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.ACCESS_FINE_LOCATION);

        if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
            FirebaseUtils.getInstance().sendPermissionEvent("獲取位置權限", "獲取位置權限");
            mLocationPermissionGranted = true;
            mMap.setMyLocationEnabled(true);
            mMap.getUiSettings().setMyLocationButtonEnabled(true);


            locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            // Updates come from GPS no more often than every 2000 ms and only after a move of at
            // least 10 metres.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
            // The passive provider's cached fix gives an immediate marker without waiting for GPS.
            Location currentLocation = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);

            // No cached fix yet; the listener places the marker once one arrives
            if (currentLocation != null) {
                double longitude = currentLocation.getLongitude();
                double latitude = currentLocation.getLatitude();
                LatLng mLocation = new LatLng(latitude, longitude);
                mMap.addMarker(new MarkerOptions().position(mLocation).title("Current Position"));
                mMap.moveCamera(CameraUpdateFactory.newLatLng(mLocation));
            }
        }
    }

	@Override
	public void onResume() {
		super.onResume();
        // An analytics event is logged on every resume, not only on first entry.
        FirebaseUtils.getInstance().sendSelfServiceEvent("進入菜單", "CTM 自動售賣機");
		if (mMapView != null) {
			mMapView.onResume();
		}
        // Before onMapReady locationManager is still null, so the re-registration is skipped.
        if (mLocationPermissionGranted && locationManager != null) {
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, locationListener);
        }
	}

	@Override
	public void onPause() {
		super.onPause();
		if (mMapView != null) {
			mMapView.onPause();
		}
        // Removing the listener stops GPS updates while the screen is not in the foreground.
        if (locationManager != null) {
            locationManager.removeUpdates(locationListener);
        }
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mMapView != null) {
			mMapView.onDestroy();
		}
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (mMapView != null) {
			mMapView.onLowMemory();
		}
	}
}
