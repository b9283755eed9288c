/*
 * Shows a map with built-in zoom controls inside a tab, and sets the shared header to the Wi-Fi
 * title each time the screen starts.
 */
package com.talmetec;

import android.os.Bundle;
import android.view.View;

import com.google.android.maps.MapActivity;
import com.google.android.maps.MapView;

/** The Wi-Fi tab: the map of the operator's Wi-Fi hotspots. */
public class WifiActivity extends MapActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_mapview_layout);
        ((MapView) findViewById(R.id.mapview)).setBuiltInZoomControls(true);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The header belongs to MainActivity and is shared by all tabs. It is cleared before this
        // tab's title and home icon are put up, with the last argument View.GONE.
        MainActivity.clearHeaderViews();
        MainActivity.showHtmlHeader(getResources().getString(R.string.tab_wifi), R.drawable.home_icon, View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back returns to tab 0 instead of finishing this activity.
        MainActivity.getTabHost().setCurrentTab(0);
    }

    @Override
    protected boolean isRouteDisplayed() {
        // MapActivity requires this method. Returning false reports that no route is displayed.
        return false;
    }
}
