// Stand-in for the Google Maps add-on for Android (com.google.android.maps, Maps API v1, a
// system library of old Google devices; no registry serves it). A MapView lives in a
// MapActivity; subclasses say whether a route is shown.
package com.google.android.maps;

import android.app.Activity;

public abstract class MapActivity extends Activity {
    protected abstract boolean isRouteDisplayed();
}
